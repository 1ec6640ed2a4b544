package net.telvelor.events;

public class RefreshMapPinIconsEvent
{
    boolean shouldRefresh;

    public RefreshMapPinIconsEvent(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public boolean isShouldRefresh() {
        return shouldRefresh;
    }
}
