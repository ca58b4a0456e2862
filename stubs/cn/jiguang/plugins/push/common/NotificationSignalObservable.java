// Stand-in for the JPush React Native plugin's NotificationSignalObservable: the one place observers
// register to hear about each push notification as it arrives.
package cn.jiguang.plugins.push.common;

import cn.jiguang.plugins.push.models.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationSignalObservable {

    public interface NotificationSignalObserver {
        void onReceiveNotification(NotificationItem item);
    }

    private static final NotificationSignalObservable INSTANCE = new NotificationSignalObservable();

    private final List<NotificationSignalObserver> observers = new ArrayList<>();

    public static NotificationSignalObservable getInstance() {
        return INSTANCE;
    }

    public synchronized void registerObserver(NotificationSignalObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregisterAll() {
        observers.clear();
    }

    /** Hands the item to every registered observer, on the calling thread. */
    public void notifyObservers(NotificationItem item) {
        List<NotificationSignalObserver> current;
        synchronized (this) {
            current = new ArrayList<>(observers);
        }
        for (NotificationSignalObserver observer : current) {
            observer.onReceiveNotification(item);
        }
    }
}
