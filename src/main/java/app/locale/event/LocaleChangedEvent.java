/*
 * Immutable payload published by LocaleManager.setLocale, carrying the id it received.
 */
package app.locale.event;

public class LocaleChangedEvent {
    public final int localeId;

    public LocaleChangedEvent(int localeId) {
        this.localeId = localeId;
    }
}
