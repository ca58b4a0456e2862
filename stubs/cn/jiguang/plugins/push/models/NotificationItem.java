// Stand-in for the JPush React Native plugin's NotificationItem: one push notification the plugin
// received, with the kind of resource it is about.
package cn.jiguang.plugins.push.models;

public class NotificationItem {

    public enum ResourceType {
        PUSH_SHOP_PRODUCT_SUCCESS
    }

    private final ResourceType resourceType;

    /** resourceType may be null for a notification about no resource the app knows. */
    public NotificationItem(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }
}
