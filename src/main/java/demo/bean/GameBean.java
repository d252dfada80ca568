/*
 * Holds one game entry for other code to fill and read, with a getter and a setter for each field
 * and a toString for logging. Setters store their argument unchanged, so nothing is validated or
 * derived and calls can come in any order.
 */
package demo.bean;

/**
 * Mutable game record. gameid and id are separate ints that stay 0 until set, and the string
 * fields stay null.
 */
public class GameBean {
    /**
     * downloadlink, gameicon and gamepicture are plain strings with no URL or format check.
     */
    private String downloadlink;
    private String gameicon;
    private int gameid;
    private String gameintroduction;
    private String gamename;
    private String gamepicture;
    private int id;
    /**
     * packagename is kept as text. Nothing here checks it against an installed app or against
     * gameid.
     */
    private String packagename;

    public String getDownloadlink() {
        return downloadlink;
    }

    public String getGameicon() {
        return gameicon;
    }

    public int getGameid() {
        return gameid;
    }

    public String getGameintroduction() {
        return gameintroduction;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGamepicture() {
        return gamepicture;
    }

    public int getId() {
        return id;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setDownloadlink(String downloadlink) {
        this.downloadlink = downloadlink;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    /**
     * Setting gameid does not change id, and setId does not change gameid, so the two can differ.
     */
    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    /**
     * gameintroduction is stored whole and toString prints it in full, so long text makes long log
     * lines.
     */
    public void setGameintroduction(String gameintroduction) {
        this.gameintroduction = gameintroduction;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGamepicture(String gamepicture) {
        this.gamepicture = gamepicture;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    @Override
    public String toString() {
        // Strings are printed in quotes, and unset ones show 'null'. Both numeric ids appear
        // separately.
        return "GameBean{" +
                "downloadlink='" + downloadlink + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gameid=" + gameid +
                ", gameintroduction='" + gameintroduction + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gamepicture='" + gamepicture + '\'' +
                ", id=" + id +
                ", packagename='" + packagename + '\'' +
                '}';
    }
}
