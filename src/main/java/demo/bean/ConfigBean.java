/*
 * Holds a code and channel pair as mutable strings, with getters, setters and a toString that
 * quotes both values.
 */
package demo.bean;

public class ConfigBean {
    private String code;
    private String channel;

    /**
     * Either value may be null; toString then prints null between the quotes.
     */
    public ConfigBean(String code, String channel) {
        this.code = code;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getCode() {
        return code;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConfigBean{" +
                "code='" + code + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
