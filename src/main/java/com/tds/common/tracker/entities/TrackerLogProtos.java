/*
 * Defines the message types of a tracker log tree and their binary encoding: a LogGroupList holds
 * LogGroups; each LogGroup holds Logs, four string fields and LogTags; each Log holds an int
 * timestamp and LogContent key/value pairs. Each message class keeps its fields private, exposes
 * getters, and changes state only through private mutators, which its nested Builder reaches by
 * calling p() and then casting b to the message type. Output goes through a(k), which emits the
 * fields that are set in ascending field-number order, and Z(), which sums the same fields and
 * stores the total in c. Input enters through the static parseFrom overloads, which hand
 * DEFAULT_INSTANCE to u. The MERGE_FROM_STREAM branch of each dispatcher reads tags until it
 * stops, and for nested fields it passes the child type's parser() to input.a.
 */
package com.tds.common.tracker.entities;

import d.g.b.J;
import d.g.b.P;
import d.g.b.h_2;
import d.g.b.i_2;
import d.g.b.k;
import d.g.b.p;
import d.g.b.u;
import d.g.b.w;
import d.g.b.y;

import java.io.IOException;
import java.io.InputStream;

/**
 * Acts only as a namespace: every message type and read-only interface lives here as a static
 * nested member.
 */
public final class TrackerLogProtos {
  /**
   * The private constructor keeps the holder itself from being instantiated.
   */
  private TrackerLogProtos() {}
  /**
   * The body is empty, so passing any registry, including null, has no effect.
   */
  public static void registerAllExtensions(
      p registry) {
  }
  /**
   * Read-only view that both LogGroupList and its Builder implement, so code that only reads
   * groups can accept either one.
   */
  public interface LogGroupListOrBuilder extends
      J {

    java.util.List<LogGroup>
        getGroupsList();
    LogGroup getGroups(int index);
    int getGroupsCount();
  }
  /**
   * Holds a single repeated field of LogGroup messages under field number 1 and nothing else. Its
   * encoded form is therefore just the field-1 entries, one per group, in list order.
   */
  public  static final class LogGroupList extends
      u<
        LogGroupList, LogGroupList.Builder> implements
      LogGroupListOrBuilder {
    /**
     * Starts groups_ from u.v() so the list is never null. clearGroups uses the same call, which
     * makes a cleared message match a newly built one.
     */
    private LogGroupList() {
      groups_ = u.v();
    }
    public static final int GROUPS_FIELD_NUMBER = 1;
    /**
     * Changed in place only after the r() check that may swap in u.a(groups_). That check runs in
     * every private mutator and again inline in the tag-10 parse branch. clearGroups and VISIT
     * replace the reference instead of changing the list.
     */
    private w.ProtobufList<LogGroup> groups_;
    /**
     * Returns groups_ itself rather than a wrapper. The Builder's version of this getter is the
     * one that adds Collections.unmodifiableList.
     */
    public java.util.List<LogGroup> getGroupsList() {
      return groups_;
    }
    /**
     * Returns the same list typed by the read-only interface; this works because LogGroup
     * implements LogGroupOrBuilder.
     */
    public java.util.List<? extends LogGroupOrBuilder>
        getGroupsOrBuilderList() {
      return groups_;
    }
    public int getGroupsCount() {
      return groups_.size();
    }
    public LogGroup getGroups(int index) {
      return groups_.get(index);
    }
    public LogGroupOrBuilder getGroupsOrBuilder(
        int index) {
      return groups_.get(index);
    }
    /**
     * When groups_.r() is false, groups_ is replaced with u.a(groups_) before any set, add or
     * remove runs. Each private list mutator below calls this first, so a list that fails r() is
     * not changed in place by them.
     */
    private void ensureGroupsIsMutable() {
      if (!groups_.r()) {
        groups_ = u.a(groups_);
       }
    }
    /**
     * A null value throws NullPointerException before ensureGroupsIsMutable runs, so a rejected
     * call leaves groups_ exactly as it was.
     */
    private void setGroups(
        int index, LogGroup value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupsIsMutable();
      groups_.set(index, value);
    }
    /**
     * There is no explicit null check here. A null builder throws NullPointerException at build(),
     * which happens after ensureGroupsIsMutable has already run.
     */
    private void setGroups(
        int index, LogGroup.Builder builderForValue) {
      ensureGroupsIsMutable();
      groups_.set(index, builderForValue.build());
    }
    /**
     * Appends at the end after the null check, so the new group is written last by a(k) and
     * becomes the highest index.
     */
    private void addGroups(LogGroup value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupsIsMutable();
      groups_.add(value);
    }
    /**
     * Inserts at index and shifts later groups up, following java.util.List.add(int, E). An index
     * equal to getGroupsCount() appends.
     */
    private void addGroups(
        int index, LogGroup value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureGroupsIsMutable();
      groups_.add(index, value);
    }
    /**
     * Appends the message built from builderForValue. The builder itself is not stored.
     */
    private void addGroups(
        LogGroup.Builder builderForValue) {
      ensureGroupsIsMutable();
      groups_.add(builderForValue.build());
    }
    private void addGroups(
        int index, LogGroup.Builder builderForValue) {
      ensureGroupsIsMutable();
      groups_.add(index, builderForValue.build());
    }
    /**
     * The bulk copy is delegated to d.g.b.a_2.a with values and groups_. This method contributes
     * only the mutability check, which has to run before that copy.
     */
    private void addAllGroups(
        Iterable<? extends LogGroup> values) {
      ensureGroupsIsMutable();
      d.g.b.a_2.a(
          values, groups_);
    }
    /**
     * Replaces the list with a new u.v() rather than emptying it in place, so no mutability check
     * is needed. The result matches the constructor's starting state.
     */
    private void clearGroups() {
      groups_ = u.v();
    }
    /**
     * Later elements shift down by one. For example, removing index 0 from [g0, g1, g2] leaves
     * [g1, g2].
     */
    private void removeGroups(int index) {
      ensureGroupsIsMutable();
      groups_.remove(index);
    }

    /**
     * Writes every group as field 1 in list order through output.e. An empty list writes nothing,
     * so a LogGroupList with no groups encodes to zero bytes, which agrees with Z() returning 0.
     */
    @Override
    public void a(k output)
                        throws IOException {
      for (int i = 0; i < groups_.size(); i++) {
        output.e(1, groups_.get(i));
      }
    }

    /**
     * Returns the value held in c unless it is -1. Otherwise it adds k.c(1, group) for each group,
     * stores the sum in c and returns it. For example, two groups whose k.c results are 7 and 12
     * give 19. The mutators in this class leave c untouched.
     */
    @Override
    public int Z() {
      int size = c;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < groups_.size(); i++) {
        size += k
          .c(1, groups_.get(i));
      }
      c = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE and the caller's input to the matching
     * static u.a. The h_2 and byte[] forms declare only y, while the InputStream and i_2 forms
     * declare IOException.
     */
    public static LogGroupList parseFrom(
        h_2 data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroupList parseFrom(
        h_2 data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroupList parseFrom(byte[] data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroupList parseFrom(
        byte[] data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroupList parseFrom(InputStream input) throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static LogGroupList parseFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogGroupList parseFrom(i_2 input)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static LogGroupList parseFrom(
        i_2 input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited forms use u.b here and an unqualified b in the overload with a registry. That
     * unqualified b resolves to the static b inherited from u, because LogGroupList extends u.
     */
    public static LogGroupList parseDelimitedFrom(InputStream input) throws IOException {
      return u.b(DEFAULT_INSTANCE, input);
    }
    public static LogGroupList parseDelimitedFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return b(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder's constructor is private, so code outside TrackerLogProtos gets a Builder only
     * through these factories. This one casts the result of DEFAULT_INSTANCE.D().
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.D();
    }
    /**
     * Starts the same way as newBuilder(), then passes the prototype to the Builder's b and
     * returns that result.
     */
    public static Builder newBuilder(LogGroupList prototype) {
      return ((Builder) DEFAULT_INSTANCE.D()).b(prototype);
    }

    /**
     * Mutable front end for LogGroupList. Getters read through to the message held in b. Every
     * mutator calls p() before forwarding to the message's private method of the same name, then
     * returns this so calls can be chained. New mutators should keep that p()-then-forward order.
     */
    public static final class Builder extends
        u.Builder<
          LogGroupList, Builder> implements
        LogGroupListOrBuilder {
      // Construct using com.tds.common.tracker.entities.TrackerLogProtos.LogGroupList.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * Wraps the message's list in Collections.unmodifiableList, so calling add or set on the
       * returned list throws UnsupportedOperationException. Changes have to go through the
       * Builder's own methods.
       */
      public java.util.List<LogGroup> getGroupsList() {
        return java.util.Collections.unmodifiableList(
            ((LogGroupList) b).getGroupsList());
      }
      public int getGroupsCount() {
        return ((LogGroupList) b).getGroupsCount();
      }
      public LogGroup getGroups(int index) {
        return ((LogGroupList) b).getGroups(index);
      }
      /**
       * The null check lives in the message's setGroups, so a null value still runs p() before the
       * NullPointerException is thrown.
       */
      public Builder setGroups(
          int index, LogGroup value) {
        p();
        ((LogGroupList) b)
            .setGroups(index, value);
        return this;
      }
      public Builder setGroups(
          int index, LogGroup.Builder builderForValue) {
        p();
        ((LogGroupList) b)
            .setGroups(index, builderForValue);
        return this;
      }
      public Builder addGroups(LogGroup value) {
        p();
        ((LogGroupList) b)
            .addGroups(value);
        return this;
      }
      public Builder addGroups(
          int index, LogGroup value) {
        p();
        ((LogGroupList) b)
            .addGroups(index, value);
        return this;
      }
      public Builder addGroups(
          LogGroup.Builder builderForValue) {
        p();
        ((LogGroupList) b)
            .addGroups(builderForValue);
        return this;
      }
      public Builder addGroups(
          int index, LogGroup.Builder builderForValue) {
        p();
        ((LogGroupList) b)
            .addGroups(index, builderForValue);
        return this;
      }
      /**
       * Runs p() and then the message's addAllGroups, which performs the mutability check before
       * the bulk copy.
       */
      public Builder addAllGroups(
          Iterable<? extends LogGroup> values) {
        p();
        ((LogGroupList) b)
            .addAllGroups(values);
        return this;
      }
      public Builder clearGroups() {
        p();
        ((LogGroupList) b)
            .clearGroups();
        return this;
      }
      /**
       * Follows the same p()-then-forward order. An out-of-range index fails in the message's
       * removeGroups, after p() has already run.
       */
      public Builder removeGroups(int index) {
        p();
        ((LogGroupList) b)
            .removeGroups(index);
        return this;
      }

    }
    /**
     * Selects behaviour by method. arg0 and arg1 carry inputs only for some branches: the visitor
     * and the other message for VISIT, and the i_2 input and p registry for MERGE_FROM_STREAM. Any
     * constant without a case ends at the UnsupportedOperationException.
     */
    @Override
    protected final Object a(
        u .MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a fresh instance whose groups_ comes from u.v(), the same state as
          // DEFAULT_INSTANCE before w() was called on it.
          return new LogGroupList();
        }
        case IS_INITIALIZED: {
          // Returns DEFAULT_INSTANCE whatever the content; no field is inspected here.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Calls q() on groups_, the only field this message holds, and returns null.
          groups_.q();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          u .Visitor visitor = 
              (u .Visitor) arg0;
          LogGroupList other = (LogGroupList) arg1;
          // visitor.a combines this list with other.groups_, and the result replaces groups_.
          // Because LogGroupList has no scalar fields, this one call is the whole merge.
          groups_= visitor.a(
              groups_, other.groups_);
          u .MergeFromVisitor
              mergeVisitorInstance = u .MergeFromVisitor.a;
          return this;
        }
        // The loop's only state is the done flag. Tag 0, or a false result from input.h(tag), sets
        // it. Recognised tags leave it false, so the next tag is read.
        case MERGE_FROM_STREAM: {
          i_2 input = (i_2) arg0;
          p extensionRegistry = (p) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag 0 ends the input; unknown tags are skipped
              int tag = input.B();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Any tag without its own case goes to input.h(tag). A false result ends the
                  // loop just as tag 0 does, so data after that point is not read.
                  if (!input.h(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 in the protobuf tag layout: (1 << 3) | 2 =
                // 10. Each occurrence appends one LogGroup read through LogGroup.parser(), so
                // three tag-10 entries yield three groups in stream order. Listing default before
                // this case does not change matching in a Java switch.
                case 10: {
                  if (!groups_.r()) {
                    groups_ = u.a(groups_);
                  }
                  groups_.add(
                      input.a(LogGroup.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (y e) {
              // The dispatcher declares no checked exceptions, so a y raised while reading is
              // passed through e.a(this) and leaves as an unchecked RuntimeException.
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              // An IOException is first turned into a new y carrying the same message and passed
              // through .a(this). Both failure kinds therefore reach the caller wrapped in
              // RuntimeException.
              throw new RuntimeException(
                  new y(e.getMessage()).a(this));
            }
          }
        }
        // falls through to return the default instance
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation. The volatile PARSER is read once without locking; only
          // when it is null is it read again under the class lock, and a
          // DefaultInstanceBasedParser is built only if it is still null. Concurrent first calls
          // therefore create one parser, and every caller gets the same one.
          P<LogGroupList> parser = PARSER;
          if (parser == null) {
            synchronized (LogGroupList.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new u.DefaultInstanceBasedParser<LogGroupList>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      // Reached by any method value that has no case above.
      throw new UnsupportedOperationException();
    }


    /**
     * Shared instance created once in the static block. parseFrom, newBuilder, the Builder
     * constructor and getDefaultInstance all use it, and Java class initialisation runs the block,
     * including w(), before any of them can execute.
     */
    private static final LogGroupList DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LogGroupList();
      DEFAULT_INSTANCE.w();
    }

    public static LogGroupList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Declared volatile so that the unlocked first read in GET_PARSER sees either null or a parser
     * that has been fully assigned.
     */
    private static volatile P<LogGroupList> PARSER;

    /**
     * Delegates to DEFAULT_INSTANCE.O(). The parse loops in this file use parser() of the nested
     * child types, not this one.
     */
    public static P<LogGroupList> parser() {
      return DEFAULT_INSTANCE.O();
    }
  }

  /**
   * Each string field is offered both as a String and as an h_2 built from that String, with list
   * accessors for logs and tags.
   */
  public interface LogGroupOrBuilder extends
      J {

    java.util.List<Log>
        getLogsList();
    Log getLogs(int index);
    int getLogsCount();

    String getName();
    h_2
        getNameBytes();

    String getCategory();
    h_2
        getCategoryBytes();

    String getSource();
    h_2
        getSourceBytes();

    String getHost();
    h_2
        getHostBytes();

    java.util.List<LogTag>
        getTagsList();
    LogTag getTags(int index);
    int getTagsCount();
  }
  /**
   * Carries six fields: repeated Log under 1, the strings name, category, source and host under 2
   * to 5, and repeated LogTag under 6. Only non-empty strings and list elements are written by
   * a(k).
   */
  public  static final class LogGroup extends
      u<
        LogGroup, LogGroup.Builder> implements
      LogGroupOrBuilder {
    /**
     * Starts every string non-null and both lists from u.v(). The setters keep the strings
     * non-null by rejecting null, so the isEmpty checks in a(k), Z() and VISIT do not fail on a
     * value set through them.
     */
    private LogGroup() {
      logs_ = u.v();
      name_ = "";
      category_ = "";
      source_ = "";
      host_ = "";
      tags_ = u.v();
    }
    /**
     * Within LogGroup this is touched only in VISIT, where a merge ORs in the other message's
     * bits. For example, 1 | 2 gives 3.
     */
    private int bitField0_;
    public static final int LOGS_FIELD_NUMBER = 1;
    private w.ProtobufList<Log> logs_;
    public java.util.List<Log> getLogsList() {
      return logs_;
    }
    public java.util.List<? extends LogOrBuilder>
        getLogsOrBuilderList() {
      return logs_;
    }
    public int getLogsCount() {
      return logs_.size();
    }
    public Log getLogs(int index) {
      return logs_.get(index);
    }
    public LogOrBuilder getLogsOrBuilder(
        int index) {
      return logs_.get(index);
    }
    /**
     * Same rule as for groups in LogGroupList. When logs_.r() is false, logs_ is replaced by
     * u.a(logs_) before any private mutator changes it.
     */
    private void ensureLogsIsMutable() {
      if (!logs_.r()) {
        logs_ = u.a(logs_);
       }
    }
    /**
     * The null check comes before the mutability check, so a rejected value leaves logs_
     * untouched.
     */
    private void setLogs(
        int index, Log value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureLogsIsMutable();
      logs_.set(index, value);
    }
    private void setLogs(
        int index, Log.Builder builderForValue) {
      ensureLogsIsMutable();
      logs_.set(index, builderForValue.build());
    }
    private void addLogs(Log value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureLogsIsMutable();
      logs_.add(value);
    }
    private void addLogs(
        int index, Log value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureLogsIsMutable();
      logs_.add(index, value);
    }
    private void addLogs(
        Log.Builder builderForValue) {
      ensureLogsIsMutable();
      logs_.add(builderForValue.build());
    }
    private void addLogs(
        int index, Log.Builder builderForValue) {
      ensureLogsIsMutable();
      logs_.add(index, builderForValue.build());
    }
    private void addAllLogs(
        Iterable<? extends Log> values) {
      ensureLogsIsMutable();
      d.g.b.a_2.a(
          values, logs_);
    }
    /**
     * Replaces logs_ with a new u.v() instead of emptying it, so no mutability check is needed.
     */
    private void clearLogs() {
      logs_ = u.v();
    }
    private void removeLogs(int index) {
      ensureLogsIsMutable();
      logs_.remove(index);
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    public String getName() {
      return name_;
    }
    /**
     * Builds a new h_2 from name_ on each call through h_2.a; nothing is cached, so the result
     * follows the current string.
     */
    public h_2
        getNameBytes() {
      return h_2.a(name_);
    }
    /**
     * Rejects null, but accepts an empty string. An empty name makes a(k) and Z() skip field 2
     * exactly as if it had never been set.
     */
    private void setName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      name_ = value;
    }
    /**
     * Copies the default instance's name, which its constructor set to the empty string. After
     * clearing, a(k) omits field 2.
     */
    private void clearName() {

      name_ = getDefaultInstance().getName();
    }
    /**
     * The null check runs first. The value then goes through d.g.b.a_2.a before value.k() is
     * assigned, so if that call throws, name_ keeps its old value.
     */
    private void setNameBytes(
        h_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      d.g.b.a_2.a(value);

      name_ = value.k();
    }

    public static final int CATEGORY_FIELD_NUMBER = 3;
    private String category_;
    public String getCategory() {
      return category_;
    }
    public h_2
        getCategoryBytes() {
      return h_2.a(category_);
    }
    /**
     * Same rules as setName: null is rejected, and an empty string is stored and later makes field
     * 3 be omitted.
     */
    private void setCategory(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      category_ = value;
    }
    private void clearCategory() {

      category_ = getDefaultInstance().getCategory();
    }
    /**
     * Same order as setNameBytes. The null check and the d.g.b.a_2.a call both come before
     * category_ changes.
     */
    private void setCategoryBytes(
        h_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      d.g.b.a_2.a(value);

      category_ = value.k();
    }

    public static final int SOURCE_FIELD_NUMBER = 4;
    private String source_;
    public String getSource() {
      return source_;
    }
    public h_2
        getSourceBytes() {
      return h_2.a(source_);
    }
    /**
     * Same rules as setName, applied to field 4.
     */
    private void setSource(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      source_ = value;
    }
    private void clearSource() {

      source_ = getDefaultInstance().getSource();
    }
    /**
     * Same order as setNameBytes: source_ changes only after d.g.b.a_2.a has returned.
     */
    private void setSourceBytes(
        h_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      d.g.b.a_2.a(value);

      source_ = value.k();
    }

    public static final int HOST_FIELD_NUMBER = 5;
    private String host_;
    public String getHost() {
      return host_;
    }
    public h_2
        getHostBytes() {
      return h_2.a(host_);
    }
    /**
     * Same rules as setName, applied to field 5.
     */
    private void setHost(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      host_ = value;
    }
    private void clearHost() {

      host_ = getDefaultInstance().getHost();
    }
    /**
     * Same order as setNameBytes: host_ changes only after d.g.b.a_2.a has returned.
     */
    private void setHostBytes(
        h_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      d.g.b.a_2.a(value);

      host_ = value.k();
    }

    public static final int TAGS_FIELD_NUMBER = 6;
    /**
     * Kept non-null by the constructor and clearTags. In-place changes go through
     * ensureTagsIsMutable or the same inline check in the tag-50 parse branch.
     */
    private w.ProtobufList<LogTag> tags_;
    public java.util.List<LogTag> getTagsList() {
      return tags_;
    }
    public java.util.List<? extends LogTagOrBuilder>
        getTagsOrBuilderList() {
      return tags_;
    }
    public int getTagsCount() {
      return tags_.size();
    }
    public LogTag getTags(int index) {
      return tags_.get(index);
    }
    public LogTagOrBuilder getTagsOrBuilder(
        int index) {
      return tags_.get(index);
    }
    /**
     * When tags_.r() is false, tags_ is replaced by u.a(tags_) before any private tag mutator
     * changes it.
     */
    private void ensureTagsIsMutable() {
      if (!tags_.r()) {
        tags_ = u.a(tags_);
       }
    }
    private void setTags(
        int index, LogTag value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTagsIsMutable();
      tags_.set(index, value);
    }
    private void setTags(
        int index, LogTag.Builder builderForValue) {
      ensureTagsIsMutable();
      tags_.set(index, builderForValue.build());
    }
    private void addTags(LogTag value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTagsIsMutable();
      tags_.add(value);
    }
    private void addTags(
        int index, LogTag value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTagsIsMutable();
      tags_.add(index, value);
    }
    private void addTags(
        LogTag.Builder builderForValue) {
      ensureTagsIsMutable();
      tags_.add(builderForValue.build());
    }
    private void addTags(
        int index, LogTag.Builder builderForValue) {
      ensureTagsIsMutable();
      tags_.add(index, builderForValue.build());
    }
    private void addAllTags(
        Iterable<? extends LogTag> values) {
      ensureTagsIsMutable();
      d.g.b.a_2.a(
          values, tags_);
    }
    /**
     * Replaces the list rather than emptying it, which restores the constructor's starting state
     * for tags.
     */
    private void clearTags() {
      tags_ = u.v();
    }
    private void removeTags(int index) {
      ensureTagsIsMutable();
      tags_.remove(index);
    }

    /**
     * Writes fields in number order: every Log as field 1, then each non-empty string as fields 2
     * to 5, then every LogTag as field 6. For example, a group with name "web", empty category,
     * source and host, and no logs or tags produces only a field-2 entry.
     */
    @Override
    public void a(k output)
                        throws IOException {
      for (int i = 0; i < logs_.size(); i++) {
        output.e(1, logs_.get(i));
      }
      if (!name_.isEmpty()) {
        output.b(2, getName());
      }
      if (!category_.isEmpty()) {
        output.b(3, getCategory());
      }
      if (!source_.isEmpty()) {
        output.b(4, getSource());
      }
      if (!host_.isEmpty()) {
        output.b(5, getHost());
      }
      for (int i = 0; i < tags_.size(); i++) {
        output.e(6, tags_.get(i));
      }
    }

    /**
     * Follows a(k) field for field. Lists add k.c per element, non-empty strings add k.a, and
     * anything a(k) skips contributes nothing. A change to one method needs the same change in the
     * other, or the stored size in c will not match what is written.
     */
    @Override
    public int Z() {
      int size = c;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < logs_.size(); i++) {
        size += k
          .c(1, logs_.get(i));
      }
      if (!name_.isEmpty()) {
        size += k
          .a(2, getName());
      }
      if (!category_.isEmpty()) {
        size += k
          .a(3, getCategory());
      }
      if (!source_.isEmpty()) {
        size += k
          .a(4, getSource());
      }
      if (!host_.isEmpty()) {
        size += k
          .a(5, getHost());
      }
      for (int i = 0; i < tags_.size(); i++) {
        size += k
          .c(6, tags_.get(i));
      }
      c = size;
      return size;
    }

    /**
     * Same delegation to u as in LogGroupList. LogGroupList's tag-10 parse branch reaches LogGroup
     * through parser() rather than these methods.
     */
    public static LogGroup parseFrom(
        h_2 data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroup parseFrom(
        h_2 data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroup parseFrom(byte[] data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static LogGroup parseFrom(
        byte[] data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogGroup parseFrom(InputStream input) throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static LogGroup parseFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogGroup parseFrom(i_2 input)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static LogGroup parseFrom(
        i_2 input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogGroup parseDelimitedFrom(InputStream input) throws IOException {
      return u.b(DEFAULT_INSTANCE, input);
    }
    public static LogGroup parseDelimitedFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return b(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder's constructor is private, so outside callers obtain one only here or through
     * newBuilder(prototype).
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.D();
    }
    public static Builder newBuilder(LogGroup prototype) {
      return ((Builder) DEFAULT_INSTANCE.D()).b(prototype);
    }

    /**
     * Mutable front end for LogGroup. Every mutator calls p() before forwarding to the message's
     * private method and returns this. List getters hand out unmodifiable views.
     */
    public static final class Builder extends
        u.Builder<
          LogGroup, Builder> implements
        LogGroupOrBuilder {
      // Construct using com.tds.common.tracker.entities.TrackerLogProtos.LogGroup.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * Wrapped in Collections.unmodifiableList, so calling add or remove on the returned list
       * throws UnsupportedOperationException.
       */
      public java.util.List<Log> getLogsList() {
        return java.util.Collections.unmodifiableList(
            ((LogGroup) b).getLogsList());
      }
      public int getLogsCount() {
        return ((LogGroup) b).getLogsCount();
      }
      public Log getLogs(int index) {
        return ((LogGroup) b).getLogs(index);
      }
      public Builder setLogs(
          int index, Log value) {
        p();
        ((LogGroup) b)
            .setLogs(index, value);
        return this;
      }
      public Builder setLogs(
          int index, Log.Builder builderForValue) {
        p();
        ((LogGroup) b)
            .setLogs(index, builderForValue);
        return this;
      }
      public Builder addLogs(Log value) {
        p();
        ((LogGroup) b)
            .addLogs(value);
        return this;
      }
      public Builder addLogs(
          int index, Log value) {
        p();
        ((LogGroup) b)
            .addLogs(index, value);
        return this;
      }
      public Builder addLogs(
          Log.Builder builderForValue) {
        p();
        ((LogGroup) b)
            .addLogs(builderForValue);
        return this;
      }
      public Builder addLogs(
          int index, Log.Builder builderForValue) {
        p();
        ((LogGroup) b)
            .addLogs(index, builderForValue);
        return this;
      }
      public Builder addAllLogs(
          Iterable<? extends Log> values) {
        p();
        ((LogGroup) b)
            .addAllLogs(values);
        return this;
      }
      public Builder clearLogs() {
        p();
        ((LogGroup) b)
            .clearLogs();
        return this;
      }
      public Builder removeLogs(int index) {
        p();
        ((LogGroup) b)
            .removeLogs(index);
        return this;
      }

      public String getName() {
        return ((LogGroup) b).getName();
      }
      public h_2
          getNameBytes() {
        return ((LogGroup) b).getNameBytes();
      }
      /**
       * The null check happens in the message's setName, after p() has already run.
       */
      public Builder setName(
          String value) {
        p();
        ((LogGroup) b)
            .setName(value);
        return this;
      }
      public Builder clearName() {
        p();
        ((LogGroup) b)
            .clearName();
        return this;
      }
      /**
       * p() runs before the message's setNameBytes, which checks null and then calls d.g.b.a_2.a
       * before assigning.
       */
      public Builder setNameBytes(
          h_2 value) {
        p();
        ((LogGroup) b)
            .setNameBytes(value);
        return this;
      }

      public String getCategory() {
        return ((LogGroup) b).getCategory();
      }
      public h_2
          getCategoryBytes() {
        return ((LogGroup) b).getCategoryBytes();
      }
      public Builder setCategory(
          String value) {
        p();
        ((LogGroup) b)
            .setCategory(value);
        return this;
      }
      public Builder clearCategory() {
        p();
        ((LogGroup) b)
            .clearCategory();
        return this;
      }
      public Builder setCategoryBytes(
          h_2 value) {
        p();
        ((LogGroup) b)
            .setCategoryBytes(value);
        return this;
      }

      public String getSource() {
        return ((LogGroup) b).getSource();
      }
      public h_2
          getSourceBytes() {
        return ((LogGroup) b).getSourceBytes();
      }
      public Builder setSource(
          String value) {
        p();
        ((LogGroup) b)
            .setSource(value);
        return this;
      }
      public Builder clearSource() {
        p();
        ((LogGroup) b)
            .clearSource();
        return this;
      }
      public Builder setSourceBytes(
          h_2 value) {
        p();
        ((LogGroup) b)
            .setSourceBytes(value);
        return this;
      }

      public String getHost() {
        return ((LogGroup) b).getHost();
      }
      public h_2
          getHostBytes() {
        return ((LogGroup) b).getHostBytes();
      }
      public Builder setHost(
          String value) {
        p();
        ((LogGroup) b)
            .setHost(value);
        return this;
      }
      public Builder clearHost() {
        p();
        ((LogGroup) b)
            .clearHost();
        return this;
      }
      public Builder setHostBytes(
          h_2 value) {
        p();
        ((LogGroup) b)
            .setHostBytes(value);
        return this;
      }

      /**
       * Wrapped the same way as getLogsList; use addTags, setTags and removeTags to change the
       * tags.
       */
      public java.util.List<LogTag> getTagsList() {
        return java.util.Collections.unmodifiableList(
            ((LogGroup) b).getTagsList());
      }
      public int getTagsCount() {
        return ((LogGroup) b).getTagsCount();
      }
      public LogTag getTags(int index) {
        return ((LogGroup) b).getTags(index);
      }
      public Builder setTags(
          int index, LogTag value) {
        p();
        ((LogGroup) b)
            .setTags(index, value);
        return this;
      }
      public Builder setTags(
          int index, LogTag.Builder builderForValue) {
        p();
        ((LogGroup) b)
            .setTags(index, builderForValue);
        return this;
      }
      public Builder addTags(LogTag value) {
        p();
        ((LogGroup) b)
            .addTags(value);
        return this;
      }
      public Builder addTags(
          int index, LogTag value) {
        p();
        ((LogGroup) b)
            .addTags(index, value);
        return this;
      }
      public Builder addTags(
          LogTag.Builder builderForValue) {
        p();
        ((LogGroup) b)
            .addTags(builderForValue);
        return this;
      }
      public Builder addTags(
          int index, LogTag.Builder builderForValue) {
        p();
        ((LogGroup) b)
            .addTags(index, builderForValue);
        return this;
      }
      public Builder addAllTags(
          Iterable<? extends LogTag> values) {
        p();
        ((LogGroup) b)
            .addAllTags(values);
        return this;
      }
      public Builder clearTags() {
        p();
        ((LogGroup) b)
            .clearTags();
        return this;
      }
      public Builder removeTags(int index) {
        p();
        ((LogGroup) b)
            .removeTags(index);
        return this;
      }

    }
    /**
     * Same dispatch shape as LogGroupList. LogGroup differs in its MAKE_IMMUTABLE, VISIT and parse
     * cases because it has two lists and four strings.
     */
    @Override
    protected final Object a(
        u .MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LogGroup();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // q() is called on both lists. The string fields need no step here.
        case MAKE_IMMUTABLE: {
          logs_.q();
          tags_.q();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Lists are combined through visitor.a(list, otherList). Each string passes its presence
        // as non-empty, so an empty string counts as absent. bitField0_ is ORed only when visitor
        // is u.MergeFromVisitor.a.
        case VISIT: {
          u .Visitor visitor = 
              (u .Visitor) arg0;
          LogGroup other = (LogGroup) arg1;
          logs_= visitor.a(
              logs_, other.logs_);
          name_ = visitor.a(
              !name_.isEmpty(),
                name_,
              !other.name_.isEmpty(),
              other.name_);
          category_ = visitor.a(
              !category_.isEmpty(),
                category_,
              !other.category_.isEmpty(),
              other.category_);
          source_ = visitor.a(
              !source_.isEmpty(),
                source_,
              !other.source_.isEmpty(),
              other.source_);
          host_ = visitor.a(
              !host_.isEmpty(),
                host_,
              !other.host_.isEmpty(),
              other.host_);
          tags_= visitor.a(
              tags_, other.tags_);
          if (visitor == u .MergeFromVisitor.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until tag 0 or a false from input.h(tag). Repeated fields append and string
        // fields overwrite, so the result depends on stream order.
        case MERGE_FROM_STREAM: {
          i_2 input = (i_2) arg0;
          p extensionRegistry = (p) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag 0 ends the input; unknown tags are skipped
              int tag = input.B();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.h(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10. Each occurrence appends
                // one Log read through Log.parser(), after the same inline r() check that
                // ensureLogsIsMutable performs.
                case 10: {
                  if (!logs_.r()) {
                    logs_ = u.a(logs_);
                  }
                  logs_.add(
                      input.a(Log.parser(), extensionRegistry));
                  break;
                }
                // Tags 18, 26, 34 and 42 are fields 2 to 5 with wire type 2, from (2 << 3) | 2 =
                // 18 up to (5 << 3) | 2 = 42. Each occurrence overwrites the field, so a name sent
                // as "a" and then "b" leaves name_ = "b".
                case 18: {
                  name_ = input.A();

                  break;
                }
                case 26: {
                  category_ = input.A();

                  break;
                }
                case 34: {
                  source_ = input.A();

                  break;
                }
                case 42: {
                  host_ = input.A();

                  break;
                }
                // Tag 50 is field 6 with wire type 2: (6 << 3) | 2 = 50. Each occurrence appends
                // one LogTag in stream order.
                case 50: {
                  if (!tags_.r()) {
                    tags_ = u.a(tags_);
                  }
                  tags_.add(
                      input.a(LogTag.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (y e) {
              // Wrapped unchecked because the dispatcher declares no checked exceptions.
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new y(e.getMessage()).a(this));
            }
          }
        }
        // falls through to return the default instance
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked creation as in LogGroupList, locked on LogGroup.class.
          P<LogGroup> parser = PARSER;
          if (parser == null) {
            synchronized (LogGroup.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new u.DefaultInstanceBasedParser<LogGroup>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Besides the parse and builder entry points, clearName, clearCategory, clearSource and
     * clearHost read their empty values from this instance.
     */
    private static final LogGroup DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LogGroup();
      DEFAULT_INSTANCE.w();
    }

    public static LogGroup getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile P<LogGroup> PARSER;

    /**
     * LogGroupList's tag-10 branch passes this parser to input.a for each nested group.
     */
    public static P<LogGroup> parser() {
      return DEFAULT_INSTANCE.O();
    }
  }

  /**
   * Read-only view shared by LogTag and its Builder, with String and h_2 forms of both key and
   * value.
   */
  public interface LogTagOrBuilder extends
      J {

    String getKey();
    h_2
        getKeyBytes();

    String getValue();
    h_2
        getValueBytes();
  }
  /**
   * A pair of strings: key under field 1 and value under field 2. Each is written only when it is
   * non-empty.
   */
  public  static final class LogTag extends
      u<
        LogTag, LogTag.Builder> implements
      LogTagOrBuilder {
    /**
     * Both strings start non-null, and the setters keep them so by rejecting null.
     */
    private LogTag() {
      key_ = "";
      value_ = "";
    }
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_;
    public String getKey() {
      return key_;
    }
    public h_2
        getKeyBytes() {
      return h_2.a(key_);
    }
    private void setKey(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      key_ = value;
    }
    /**
     * Copies the default instance's key, so after clearing, field 1 is omitted from the output.
     */
    private void clearKey() {

      key_ = getDefaultInstance().getKey();
    }
    /**
     * key_ changes only after both the null check and d.g.b.a_2.a(value) have completed.
     */
    private void setKeyBytes(
        h_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      d.g.b.a_2.a(value);

      key_ = value.k();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    public String getValue() {
      return value_;
    }
    public h_2
        getValueBytes() {
      return h_2.a(value_);
    }
    private void setValue(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      value_ = value;
    }
    private void clearValue() {

      value_ = getDefaultInstance().getValue();
    }
    /**
     * Same order as setKeyBytes: value_ changes only once d.g.b.a_2.a(value) has returned.
     */
    private void setValueBytes(
        h_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      d.g.b.a_2.a(value);

      value_ = value.k();
    }

    /**
     * A LogTag whose key and value are both empty writes nothing, and Z() then returns 0 for it.
     */
    @Override
    public void a(k output)
                        throws IOException {
      if (!key_.isEmpty()) {
        output.b(1, getKey());
      }
      if (!value_.isEmpty()) {
        output.b(2, getValue());
      }
    }

    /**
     * Adds k.a for each non-empty string, under the same conditions a(k) uses, and stores the
     * total in c.
     */
    @Override
    public int Z() {
      int size = c;
      if (size != -1) return size;

      size = 0;
      if (!key_.isEmpty()) {
        size += k
          .a(1, getKey());
      }
      if (!value_.isEmpty()) {
        size += k
          .a(2, getValue());
      }
      c = size;
      return size;
    }

    public static LogTag parseFrom(
        h_2 data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static LogTag parseFrom(
        h_2 data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogTag parseFrom(byte[] data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static LogTag parseFrom(
        byte[] data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogTag parseFrom(InputStream input) throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static LogTag parseFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogTag parseFrom(i_2 input)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static LogTag parseFrom(
        i_2 input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogTag parseDelimitedFrom(InputStream input) throws IOException {
      return u.b(DEFAULT_INSTANCE, input);
    }
    public static LogTag parseDelimitedFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return b(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.D();
    }
    public static Builder newBuilder(LogTag prototype) {
      return ((Builder) DEFAULT_INSTANCE.D()).b(prototype);
    }

    /**
     * Every mutator calls p() before forwarding to the LogTag held in b and returns this.
     */
    public static final class Builder extends
        u.Builder<
          LogTag, Builder> implements
        LogTagOrBuilder {
      // Construct using com.tds.common.tracker.entities.TrackerLogProtos.LogTag.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public String getKey() {
        return ((LogTag) b).getKey();
      }
      public h_2
          getKeyBytes() {
        return ((LogTag) b).getKeyBytes();
      }
      public Builder setKey(
          String value) {
        p();
        ((LogTag) b)
            .setKey(value);
        return this;
      }
      public Builder clearKey() {
        p();
        ((LogTag) b)
            .clearKey();
        return this;
      }
      public Builder setKeyBytes(
          h_2 value) {
        p();
        ((LogTag) b)
            .setKeyBytes(value);
        return this;
      }

      public String getValue() {
        return ((LogTag) b).getValue();
      }
      public h_2
          getValueBytes() {
        return ((LogTag) b).getValueBytes();
      }
      public Builder setValue(
          String value) {
        p();
        ((LogTag) b)
            .setValue(value);
        return this;
      }
      public Builder clearValue() {
        p();
        ((LogTag) b)
            .clearValue();
        return this;
      }
      public Builder setValueBytes(
          h_2 value) {
        p();
        ((LogTag) b)
            .setValueBytes(value);
        return this;
      }

    }
    /**
     * Same dispatch shape as the other messages. LogTag has no lists, so its immutability step
     * does nothing.
     */
    @Override
    protected final Object a(
        u .MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LogTag();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Returns null without touching anything, because LogTag has no list fields.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          u .Visitor visitor = 
              (u .Visitor) arg0;
          LogTag other = (LogTag) arg1;
          // Presence is non-emptiness for both strings, so an empty key or value counts as absent
          // in the merge.
          key_ = visitor.a(
              !key_.isEmpty(),
                key_,
              !other.key_.isEmpty(),
              other.key_);
          value_ = visitor.a(
              !value_.isEmpty(),
                value_,
              !other.value_.isEmpty(),
              other.value_);
          u .MergeFromVisitor
              mergeVisitorInstance = u .MergeFromVisitor.a;
          return this;
        }
        case MERGE_FROM_STREAM: {
          i_2 input = (i_2) arg0;
          p extensionRegistry = (p) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag 0 ends the input; unknown tags are skipped
              int tag = input.B();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.h(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2: (1 << 3) | 2 = 10. A later occurrence of the
                // key overwrites an earlier one.
                case 10: {
                  key_ = input.A();

                  break;
                }
                // Tag 18 is field 2 with wire type 2: (2 << 3) | 2 = 18. Like the key, it is
                // overwritten by any later occurrence.
                case 18: {
                  value_ = input.A();

                  break;
                }
              }
            } catch (y e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new y(e.getMessage()).a(this));
            }
          }
        }
        // falls through to return the default instance
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked creation, locked on LogTag.class.
          P<LogTag> parser = PARSER;
          if (parser == null) {
            synchronized (LogTag.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new u.DefaultInstanceBasedParser<LogTag>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final LogTag DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LogTag();
      DEFAULT_INSTANCE.w();
    }

    public static LogTag getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile P<LogTag> PARSER;

    /**
     * LogGroup's tag-50 branch passes this parser to input.a for each nested tag.
     */
    public static P<LogTag> parser() {
      return DEFAULT_INSTANCE.O();
    }
  }

  /**
   * Read-only view shared by Log and its Builder: a timestamp plus list accessors for contents.
   */
  public interface LogOrBuilder extends
      J {

    int getTimestamp();

    java.util.List<LogContent>
        getContentsList();
    LogContent getContents(int index);
    int getContentsCount();
  }
  /**
   * Holds an int timestamp under field 1 and repeated LogContent under field 2. A timestamp of 0
   * is treated as unset and is not written.
   */
  public  static final class Log extends
      u<
        Log, Log.Builder> implements
      LogOrBuilder {
    private Log() {
      contents_ = u.v();
    }
    /**
     * Within Log this is touched only in VISIT, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private int timestamp_;
    public int getTimestamp() {
      return timestamp_;
    }
    /**
     * Accepts any int, including negative values. Setting 0 gives the same encoded output as
     * clearTimestamp, because a(k) skips a zero timestamp.
     */
    private void setTimestamp(int value) {

      timestamp_ = value;
    }
    private void clearTimestamp() {

      timestamp_ = 0;
    }

    public static final int CONTENTS_FIELD_NUMBER = 2;
    private w.ProtobufList<LogContent> contents_;
    public java.util.List<LogContent> getContentsList() {
      return contents_;
    }
    public java.util.List<? extends LogContentOrBuilder>
        getContentsOrBuilderList() {
      return contents_;
    }
    public int getContentsCount() {
      return contents_.size();
    }
    public LogContent getContents(int index) {
      return contents_.get(index);
    }
    public LogContentOrBuilder getContentsOrBuilder(
        int index) {
      return contents_.get(index);
    }
    /**
     * When contents_.r() is false, contents_ is replaced with u.a(contents_) before any private
     * contents mutator changes it.
     */
    private void ensureContentsIsMutable() {
      if (!contents_.r()) {
        contents_ = u.a(contents_);
       }
    }
    private void setContents(
        int index, LogContent value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureContentsIsMutable();
      contents_.set(index, value);
    }
    private void setContents(
        int index, LogContent.Builder builderForValue) {
      ensureContentsIsMutable();
      contents_.set(index, builderForValue.build());
    }
    private void addContents(LogContent value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureContentsIsMutable();
      contents_.add(value);
    }
    private void addContents(
        int index, LogContent value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureContentsIsMutable();
      contents_.add(index, value);
    }
    private void addContents(
        LogContent.Builder builderForValue) {
      ensureContentsIsMutable();
      contents_.add(builderForValue.build());
    }
    private void addContents(
        int index, LogContent.Builder builderForValue) {
      ensureContentsIsMutable();
      contents_.add(index, builderForValue.build());
    }
    private void addAllContents(
        Iterable<? extends LogContent> values) {
      ensureContentsIsMutable();
      d.g.b.a_2.a(
          values, contents_);
    }
    /**
     * Replaces the list with a new u.v() rather than emptying it, matching the constructor's
     * starting state.
     */
    private void clearContents() {
      contents_ = u.v();
    }
    private void removeContents(int index) {
      ensureContentsIsMutable();
      contents_.remove(index);
    }

    /**
     * Writes the timestamp as field 1 through output.m only when it is non-zero, then every
     * LogContent as field 2 in list order. For example, a Log with timestamp 0 and two contents
     * emits only two field-2 entries.
     */
    @Override
    public void a(k output)
                        throws IOException {
      if (timestamp_ != 0) {
        output.m(1, timestamp_);
      }
      for (int i = 0; i < contents_.size(); i++) {
        output.e(2, contents_.get(i));
      }
    }

    /**
     * Uses k.f for a non-zero timestamp and k.c per content, following the same conditions as
     * a(k). A Log with timestamp 0 and no contents yields 0, which is stored in c.
     */
    @Override
    public int Z() {
      int size = c;
      if (size != -1) return size;

      size = 0;
      if (timestamp_ != 0) {
        size += k
          .f(1, timestamp_);
      }
      for (int i = 0; i < contents_.size(); i++) {
        size += k
          .c(2, contents_.get(i));
      }
      c = size;
      return size;
    }

    public static Log parseFrom(
        h_2 data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static Log parseFrom(
        h_2 data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Log parseFrom(byte[] data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static Log parseFrom(
        byte[] data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Log parseFrom(InputStream input) throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static Log parseFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Log parseFrom(i_2 input)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static Log parseFrom(
        i_2 input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Log parseDelimitedFrom(InputStream input) throws IOException {
      return u.b(DEFAULT_INSTANCE, input);
    }
    public static Log parseDelimitedFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return b(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.D();
    }
    public static Builder newBuilder(Log prototype) {
      return ((Builder) DEFAULT_INSTANCE.D()).b(prototype);
    }

    /**
     * Every mutator calls p() before forwarding to the Log held in b. getContentsList hands out an
     * unmodifiable view.
     */
    public static final class Builder extends
        u.Builder<
          Log, Builder> implements
        LogOrBuilder {
      // Construct using com.tds.common.tracker.entities.TrackerLogProtos.Log.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getTimestamp() {
        return ((Log) b).getTimestamp();
      }
      public Builder setTimestamp(int value) {
        p();
        ((Log) b)
            .setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        p();
        ((Log) b)
            .clearTimestamp();
        return this;
      }

      public java.util.List<LogContent> getContentsList() {
        return java.util.Collections.unmodifiableList(
            ((Log) b).getContentsList());
      }
      public int getContentsCount() {
        return ((Log) b).getContentsCount();
      }
      public LogContent getContents(int index) {
        return ((Log) b).getContents(index);
      }
      public Builder setContents(
          int index, LogContent value) {
        p();
        ((Log) b)
            .setContents(index, value);
        return this;
      }
      public Builder setContents(
          int index, LogContent.Builder builderForValue) {
        p();
        ((Log) b)
            .setContents(index, builderForValue);
        return this;
      }
      public Builder addContents(LogContent value) {
        p();
        ((Log) b)
            .addContents(value);
        return this;
      }
      public Builder addContents(
          int index, LogContent value) {
        p();
        ((Log) b)
            .addContents(index, value);
        return this;
      }
      public Builder addContents(
          LogContent.Builder builderForValue) {
        p();
        ((Log) b)
            .addContents(builderForValue);
        return this;
      }
      public Builder addContents(
          int index, LogContent.Builder builderForValue) {
        p();
        ((Log) b)
            .addContents(index, builderForValue);
        return this;
      }
      public Builder addAllContents(
          Iterable<? extends LogContent> values) {
        p();
        ((Log) b)
            .addAllContents(values);
        return this;
      }
      public Builder clearContents() {
        p();
        ((Log) b)
            .clearContents();
        return this;
      }
      public Builder removeContents(int index) {
        p();
        ((Log) b)
            .removeContents(index);
        return this;
      }

    }
    /**
     * Same dispatch shape as the other messages. Log's VISIT and parse cases handle one int and
     * one list.
     */
    @Override
    protected final Object a(
        u .MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Log();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // contents_ is the only list, so it is the only field frozen through q().
        case MAKE_IMMUTABLE: {
          contents_.q();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          u .Visitor visitor = 
              (u .Visitor) arg0;
          Log other = (Log) arg1;
          // Presence for the int is "not zero", so a timestamp of 0 counts as absent when merging.
          timestamp_ = visitor.a(
              timestamp_ != 0,
              timestamp_, other.timestamp_ != 0,
              other.timestamp_);
          contents_= visitor.a(
              contents_, other.contents_);
          if (visitor == u .MergeFromVisitor.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          i_2 input = (i_2) arg0;
          p extensionRegistry = (p) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag 0 ends the input; unknown tags are skipped
              int tag = input.B();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.h(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8. The value comes
                // from input.C(), and a later occurrence overwrites an earlier one.
                case 8: {

                  timestamp_ = input.C();
                  break;
                }
                // Tag 18 is field 2 with wire type 2: (2 << 3) | 2 = 18. Each occurrence appends
                // one LogContent in stream order.
                case 18: {
                  if (!contents_.r()) {
                    contents_ = u.a(contents_);
                  }
                  contents_.add(
                      input.a(LogContent.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (y e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new y(e.getMessage()).a(this));
            }
          }
        }
        // falls through to return the default instance
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked creation, locked on Log.class.
          P<Log> parser = PARSER;
          if (parser == null) {
            synchronized (Log.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new u.DefaultInstanceBasedParser<Log>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final Log DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Log();
      DEFAULT_INSTANCE.w();
    }

    public static Log getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile P<Log> PARSER;

    /**
     * LogGroup's tag-10 branch passes this parser to input.a for each nested log.
     */
    public static P<Log> parser() {
      return DEFAULT_INSTANCE.O();
    }
  }

  /**
   * Read-only view shared by LogContent and its Builder, with String and h_2 forms of key and
   * value.
   */
  public interface LogContentOrBuilder extends
      J {

    String getKey();
    h_2
        getKeyBytes();

    String getValue();
    h_2
        getValueBytes();
  }
  /**
   * A key/value pair laid out like LogTag: key under field 1 and value under field 2, each written
   * only when non-empty. It is nested in Log rather than LogGroup.
   */
  public  static final class LogContent extends
      u<
        LogContent, LogContent.Builder> implements
      LogContentOrBuilder {
    private LogContent() {
      key_ = "";
      value_ = "";
    }
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_;
    public String getKey() {
      return key_;
    }
    public h_2
        getKeyBytes() {
      return h_2.a(key_);
    }
    private void setKey(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      key_ = value;
    }
    /**
     * Restores the default instance's empty key, which a(k) then omits.
     */
    private void clearKey() {

      key_ = getDefaultInstance().getKey();
    }
    /**
     * key_ is assigned only after the null check and d.g.b.a_2.a(value) have both passed.
     */
    private void setKeyBytes(
        h_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      d.g.b.a_2.a(value);

      key_ = value.k();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    public String getValue() {
      return value_;
    }
    public h_2
        getValueBytes() {
      return h_2.a(value_);
    }
    private void setValue(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      value_ = value;
    }
    private void clearValue() {

      value_ = getDefaultInstance().getValue();
    }
    /**
     * value_ is assigned only after the null check and d.g.b.a_2.a(value) have both passed.
     */
    private void setValueBytes(
        h_2 value) {
      if (value == null) {
        throw new NullPointerException();
      }
      d.g.b.a_2.a(value);

      value_ = value.k();
    }

    /**
     * Both fields empty means nothing is written, so an empty LogContent still appears in its
     * parent's output as a field-2 entry with empty content.
     */
    @Override
    public void a(k output)
                        throws IOException {
      if (!key_.isEmpty()) {
        output.b(1, getKey());
      }
      if (!value_.isEmpty()) {
        output.b(2, getValue());
      }
    }

    /**
     * Counts only non-empty strings through k.a, following a(k), and stores the total in c.
     */
    @Override
    public int Z() {
      int size = c;
      if (size != -1) return size;

      size = 0;
      if (!key_.isEmpty()) {
        size += k
          .a(1, getKey());
      }
      if (!value_.isEmpty()) {
        size += k
          .a(2, getValue());
      }
      c = size;
      return size;
    }

    public static LogContent parseFrom(
        h_2 data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static LogContent parseFrom(
        h_2 data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogContent parseFrom(byte[] data)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data);
    }
    public static LogContent parseFrom(
        byte[] data,
        p extensionRegistry)
        throws y {
      return u.a(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LogContent parseFrom(InputStream input) throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static LogContent parseFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogContent parseFrom(i_2 input)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input);
    }
    public static LogContent parseFrom(
        i_2 input,
        p extensionRegistry)
        throws IOException {
      return u.a(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LogContent parseDelimitedFrom(InputStream input) throws IOException {
      return u.b(DEFAULT_INSTANCE, input);
    }
    public static LogContent parseDelimitedFrom(
        InputStream input,
        p extensionRegistry)
        throws IOException {
      return b(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.D();
    }
    public static Builder newBuilder(LogContent prototype) {
      return ((Builder) DEFAULT_INSTANCE.D()).b(prototype);
    }

    /**
     * Mutators call p() first, then forward to the LogContent held in b, and return this.
     */
    public static final class Builder extends
        u.Builder<
          LogContent, Builder> implements
        LogContentOrBuilder {
      // Construct using com.tds.common.tracker.entities.TrackerLogProtos.LogContent.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public String getKey() {
        return ((LogContent) b).getKey();
      }
      public h_2
          getKeyBytes() {
        return ((LogContent) b).getKeyBytes();
      }
      public Builder setKey(
          String value) {
        p();
        ((LogContent) b)
            .setKey(value);
        return this;
      }
      public Builder clearKey() {
        p();
        ((LogContent) b)
            .clearKey();
        return this;
      }
      public Builder setKeyBytes(
          h_2 value) {
        p();
        ((LogContent) b)
            .setKeyBytes(value);
        return this;
      }

      public String getValue() {
        return ((LogContent) b).getValue();
      }
      public h_2
          getValueBytes() {
        return ((LogContent) b).getValueBytes();
      }
      public Builder setValue(
          String value) {
        p();
        ((LogContent) b)
            .setValue(value);
        return this;
      }
      public Builder clearValue() {
        p();
        ((LogContent) b)
            .clearValue();
        return this;
      }
      public Builder setValueBytes(
          h_2 value) {
        p();
        ((LogContent) b)
            .setValueBytes(value);
        return this;
      }

    }
    @Override
    protected final Object a(
        u .MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LogContent();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze, since LogContent has only string fields.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          u .Visitor visitor = 
              (u .Visitor) arg0;
          LogContent other = (LogContent) arg1;
          // An empty key or value is passed to the visitor as absent.
          key_ = visitor.a(
              !key_.isEmpty(),
                key_,
              !other.key_.isEmpty(),
              other.key_);
          value_ = visitor.a(
              !value_.isEmpty(),
                value_,
              !other.value_.isEmpty(),
              other.value_);
          u .MergeFromVisitor
              mergeVisitorInstance = u .MergeFromVisitor.a;
          return this;
        }
        case MERGE_FROM_STREAM: {
          i_2 input = (i_2) arg0;
          p extensionRegistry = (p) arg1;
          boolean done = false;
          while (!done) {
            try {
              // tag 0 ends the input; unknown tags are skipped
              int tag = input.B();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.h(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is the key and tag 18 the value, by (n << 3) | 2 for fields 1 and 2.
                // Repeats overwrite the earlier value.
                case 10: {
                  key_ = input.A();

                  break;
                }
                case 18: {
                  value_ = input.A();

                  break;
                }
              }
            } catch (y e) {
              throw new RuntimeException(e.a(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new y(e.getMessage()).a(this));
            }
          }
        }
        // falls through to return the default instance
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked creation, locked on LogContent.class.
          P<LogContent> parser = PARSER;
          if (parser == null) {
            synchronized (LogContent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new u.DefaultInstanceBasedParser<LogContent>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final LogContent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LogContent();
      DEFAULT_INSTANCE.w();
    }

    public static LogContent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile P<LogContent> PARSER;

    /**
     * Log's tag-18 branch passes this parser to input.a for each nested content entry.
     */
    public static P<LogContent> parser() {
      return DEFAULT_INSTANCE.O();
    }
  }
}
