/*
 * Names the two notification list tabs, in pager order.
 */
package app.notification;

public enum NotificationTab {
    Priority,
    System;
}
