/*
 * Holds one ad or promotion record as plain fields that other code fills and reads. Nothing is
 * computed here. Each setter stores its argument unchanged and each getter returns the stored
 * value, so no call order is required and no field limits another. The only logic is toString,
 * which joins all fields into one line for logging. Field names keep their snake_case form, and
 * accessor names such as getAd_image and setPlan_number follow them.
 */
package demo.bean;

/**
 * Plain mutable holder: every field has a getter and a setter. Until set, ints are 0, strings and
 * the Object fields null, and clicked false.
 */
public class DeepLinkBean {

    /**
     * aid, adid and id are separate ints. Nothing in this class ties them together or checks them.
     */
    private int aid;
    private int adid;
    private int id;
    private String title;
    private String description;
    private String icon;
    /**
     * image, ad_image, banner, icon and video_image are separate image strings. Setting one never
     * fills another, so code that needs a picture must choose which field it reads.
     */
    private String image;
    /**
     * button holds text with no default, so it stays null unless set.
     */
    private String button;
    /**
     * coins and count are plain ints with no range check, so negative values are stored as given.
     */
    private int coins;
    private int count;
    /**
     * appid is a String while aid, adid and id are ints, so nothing here compares it with them or
     * combines them.
     */
    private String appid;
    private String page;
    private int category;
    private String banner;
    private String ad_image;
    /**
     * plan_number is stored as a String, so leading zeros or letters are kept exactly as set.
     */
    private String plan_number;
    /**
     * For table, category, sex and audi, 0 is also the unset value, so an unset field cannot be
     * told from an explicit 0.
     */
    private int table;
    /**
     * Times are kept as plain strings. Nothing here parses them or checks that start_time comes
     * before end_time.
     */
    private String start_time;
    private String end_time;
    /**
     * platform is free text, and no set of allowed values is enforced here.
     */
    private String platform;
    private int sex;
    private int audi;
    /**
     * video_address and video_image are stored separately, so a record may carry one without the
     * other.
     */
    private String video_address;
    private String video_image;
    /**
     * points_number and default_points_number are typed Object, so they hold whatever value a
     * setter received. Callers must check the type before using it as a number.
     */
    private Object points_number;
    private Object default_points_number;
    private String classify;
    /**
     * atlas_photo and atlas_config are kept as raw strings. Any structure inside them is left for
     * the reader to parse.
     */
    private String atlas_photo;
    private String atlas_config;
    /**
     * city_show and city_hide are independent strings. Nothing checks that a city appears in only
     * one of them.
     */
    private String city_show;
    private String city_hide;
    private String title_bg;
    /**
     * is_bold is a String rather than a boolean, so it holds whatever text was set and is not
     * interpreted here.
     */
    private String is_bold;
    /**
     * gender_tag is text and sex is an int. Neither setter updates the other, so the two can
     * disagree.
     */
    private String gender_tag;
    /**
     * download_url and jump_url are plain strings with no format check. toString prints jump_url
     * under the key jumpload_url, so logs show that key.
     */
    private String download_url;
    private String jump_url;
    /**
     * The only boolean field. It changes only through setClicked and starts false.
     */
    private boolean clicked;

    /**
     * Getters come first, sorted by field name, with isClicked closing them. The setters follow in
     * the same sorted order.
     */
    public String getAd_image() {
        return ad_image;
    }

    public int getAdid() {
        return adid;
    }

    public int getAid() {
        return aid;
    }

    public String getAppid() {
        return appid;
    }

    public String getAtlas_config() {
        return atlas_config;
    }

    public String getAtlas_photo() {
        return atlas_photo;
    }

    public int getAudi() {
        return audi;
    }

    public String getBanner() {
        return banner;
    }

    public String getButton() {
        return button;
    }

    public int getCategory() {
        return category;
    }

    public String getCity_hide() {
        return city_hide;
    }

    public String getCity_show() {
        return city_show;
    }

    public String getClassify() {
        return classify;
    }

    public int getCoins() {
        return coins;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored Object as is, with no conversion.
     */
    public Object getDefault_points_number() {
        return default_points_number;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGender_tag() {
        return gender_tag;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * getId returns only id. aid and adid each need their own getter.
     */
    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_bold() {
        return is_bold;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getPage() {
        return page;
    }

    public String getPlan_number() {
        return plan_number;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Returns the stored Object as is. It may be null or any type a caller assigned.
     */
    public Object getPoints_number() {
        return points_number;
    }

    public int getSex() {
        return sex;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_bg() {
        return title_bg;
    }

    public String getVideo_address() {
        return video_address;
    }

    public String getVideo_image() {
        return video_image;
    }

    /**
     * Boolean getters use the is prefix, so this is isClicked rather than getClicked.
     */
    public boolean isClicked() {
        return clicked;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAtlas_config(String atlas_config) {
        this.atlas_config = atlas_config;
    }

    public void setAtlas_photo(String atlas_photo) {
        this.atlas_photo = atlas_photo;
    }

    public void setAudi(int audi) {
        this.audi = audi;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCity_hide(String city_hide) {
        this.city_hide = city_hide;
    }

    public void setCity_show(String city_show) {
        this.city_show = city_show;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the reference as given, including null or a non-numeric object. setPoints_number
     * behaves the same way.
     */
    public void setDefault_points_number(Object default_points_number) {
        this.default_points_number = default_points_number;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGender_tag(String gender_tag) {
        this.gender_tag = gender_tag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_bold(String is_bold) {
        this.is_bold = is_bold;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPlan_number(String plan_number) {
        this.plan_number = plan_number;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPoints_number(Object points_number) {
        this.points_number = points_number;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTable(int table) {
        this.table = table;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_bg(String title_bg) {
        this.title_bg = title_bg;
    }

    public void setVideo_address(String video_address) {
        this.video_address = video_address;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    /**
     * Lists every field. Strings are quoted and show 'null' when unset, and the Object fields
     * print through their own toString.
     */
    @Override
    public String toString() {
        // The output opens with the label OutGameBean rather than the class name, so logs of this
        // object must be searched by that label. Fields appear in declaration order, with ints
        // unquoted.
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
                ", jumpload_url='" + jump_url + '\'' +
                ", clicked=" + clicked +
                '}';
    }
}
