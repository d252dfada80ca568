/*
 * Plain user fields that Tracker copies into an event's user object.
 */
package sdk.common.core.tracker.model;

public class TrackerUser {
    public String userId;
    public String openId;
    public String userName;
}
