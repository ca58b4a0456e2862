// Stand-in for the JPush React Native plugin's NotificationCacheManager: keeps the notifications
// that arrived and not yet read. addNotification is a push arriving: the item is kept as unread and
// the registered observers are signalled.
package cn.jiguang.plugins.push.common;

import cn.jiguang.plugins.push.models.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationCacheManager {

    private static final NotificationCacheManager INSTANCE = new NotificationCacheManager();

    private final List<NotificationItem> unread = new ArrayList<>();

    public static NotificationCacheManager getInstance() {
        return INSTANCE;
    }

    public void addNotification(NotificationItem item) {
        synchronized (this) {
            unread.add(item);
        }
        NotificationSignalObservable.getInstance().notifyObservers(item);
    }

    public synchronized int getUnreadCount() {
        return unread.size();
    }
}
