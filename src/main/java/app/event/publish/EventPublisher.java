package app.event.publish;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each published event to the listeners subscribed at that moment, on the publishing thread. */
public class EventPublisher<E> {
    public interface Listener<E> {
        void onEvent(E event);
    }

    private final List<Listener<E>> listeners = new CopyOnWriteArrayList<>();

    public static <E> EventPublisher<E> create() {
        return new EventPublisher<>();
    }

    public void subscribe(Listener<E> listener) {
        listeners.add(listener);
    }

    public void publish(E event) {
        for (Listener<E> listener : listeners) {
            listener.onEvent(event);
        }
    }
}
