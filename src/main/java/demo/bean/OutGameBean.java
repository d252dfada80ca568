/*
 * Holds one record of display and ad-style data as plain mutable fields, each read and written
 * through a matching getter and setter, with a toString that prints every field. Nothing here
 * validates, converts or links values: a setter stores exactly what it is given and the getter
 * returns it, so any rule about ranges or formats must be kept by the code that fills or reads the
 * bean. There is no constructor, so a fresh instance holds 0 in every int, false in clicked and
 * null in every String and Object field until set.
 */
package demo.bean;

/**
 * No equals or hashCode is defined, so two instances with identical fields are still unequal and
 * hash apart in sets and maps; comparison is by reference only.
 */
public class OutGameBean {

    /**
     * The int fields can't tell an unset value from a real zero: a bean never given an aid reads
     * back 0, just as one set to 0 does.
     */
    private int aid;
    private int adid;
    private int id;
    /**
     * String fields stay null until set, so code reading title, icon, image and the rest has to
     * handle null.
     */
    private String title;
    private String description;
    private String icon;
    private String image;
    private String button;
    /**
     * coins and count are plain ints with no bounds; negative values are stored as given.
     */
    private int coins;
    private int count;
    private String appid;
    private String page;
    private int category;
    private String banner;
    private String ad_image;
    private String plan_number;
    private int table;
    /**
     * start_time and end_time are kept as raw text; nothing here parses them or checks that one
     * comes before the other.
     */
    private String start_time;
    private String end_time;
    private String platform;
    private int sex;
    private int audi;
    private String video_address;
    private String video_image;
    /**
     * Typed Object so it can hold whatever value is put in; readers have to check the runtime type
     * before casting, or a wrong guess throws ClassCastException.
     */
    private Object points_number;
    /**
     * Same Object typing as points_number; the two fields are independent and nothing copies one
     * into the other.
     */
    private Object default_points_number;
    private String classify;
    private String atlas_photo;
    private String atlas_config;
    private String city_show;
    private String city_hide;
    private String title_bg;
    /**
     * is_bold is a String rather than a boolean, so whatever text was stored is returned unchanged
     * and any truth test is left to the reader.
     */
    private String is_bold;
    private String gender_tag;
    private String download_url;
    /**
     * The only boolean field; it starts false and changes only through setClicked.
     */
    private boolean clicked;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Accessor names keep the fields' underscores, so a mapper that derives property names from
     * getters and setters sees ad_image, not adImage; renaming either side changes the key it
     * matches.
     */
    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getPlan_number() {
        return plan_number;
    }

    public void setPlan_number(String plan_number) {
        this.plan_number = plan_number;
    }

    public int getTable() {
        return table;
    }

    public void setTable(int table) {
        this.table = table;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAudi() {
        return audi;
    }

    public void setAudi(int audi) {
        this.audi = audi;
    }

    public String getVideo_address() {
        return video_address;
    }

    public void setVideo_address(String video_address) {
        this.video_address = video_address;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    /**
     * Returns the same object reference that was stored, so changes made to a mutable value
     * through it are seen by this bean too.
     */
    public Object getPoints_number() {
        return points_number;
    }

    public void setPoints_number(Object points_number) {
        this.points_number = points_number;
    }

    public Object getDefault_points_number() {
        return default_points_number;
    }

    public void setDefault_points_number(Object default_points_number) {
        this.default_points_number = default_points_number;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getAtlas_photo() {
        return atlas_photo;
    }

    public void setAtlas_photo(String atlas_photo) {
        this.atlas_photo = atlas_photo;
    }

    public String getAtlas_config() {
        return atlas_config;
    }

    public void setAtlas_config(String atlas_config) {
        this.atlas_config = atlas_config;
    }

    public String getCity_show() {
        return city_show;
    }

    public void setCity_show(String city_show) {
        this.city_show = city_show;
    }

    public String getCity_hide() {
        return city_hide;
    }

    public void setCity_hide(String city_hide) {
        this.city_hide = city_hide;
    }

    public String getTitle_bg() {
        return title_bg;
    }

    public void setTitle_bg(String title_bg) {
        this.title_bg = title_bg;
    }

    public String getIs_bold() {
        return is_bold;
    }

    public void setIs_bold(String is_bold) {
        this.is_bold = is_bold;
    }

    public String getGender_tag() {
        return gender_tag;
    }

    public void setGender_tag(String gender_tag) {
        this.gender_tag = gender_tag;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    /**
     * This boolean property uses the is prefix, so its bean property name is clicked.
     */
    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the rest are not, so an unset title
        // prints as title='null' while an unset points_number prints as points_number=null; a
        // String holding the text null prints the same as an unset one.
        return "OutGameBean{" +
                "aid=" + aid +
                ", adid=" + adid +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", image='" + image + '\'' +
                ", button='" + button + '\'' +
                ", coins=" + coins +
                ", count=" + count +
                ", appid='" + appid + '\'' +
                ", page='" + page + '\'' +
                ", category=" + category +
                ", banner='" + banner + '\'' +
                ", ad_image='" + ad_image + '\'' +
                ", plan_number='" + plan_number + '\'' +
                ", table=" + table +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", platform='" + platform + '\'' +
                ", sex=" + sex +
                ", audi=" + audi +
                ", video_address='" + video_address + '\'' +
                ", video_image='" + video_image + '\'' +
                ", points_number=" + points_number +
                ", default_points_number=" + default_points_number +
                ", classify='" + classify + '\'' +
                ", atlas_photo='" + atlas_photo + '\'' +
                ", atlas_config='" + atlas_config + '\'' +
                ", city_show='" + city_show + '\'' +
                ", city_hide='" + city_hide + '\'' +
                ", title_bg='" + title_bg + '\'' +
                ", is_bold='" + is_bold + '\'' +
                ", gender_tag='" + gender_tag + '\'' +
                ", download_url='" + download_url + '\'' +
                ", clicked=" + clicked +
                '}';
    }
}
