/*
 * Holds one boolean flag set by the constructor, with a getter and setter.
 */
package net.telvelor.events;

public class GoToMapEvent
{
    /**
     * Package-private, so classes in this package can also reach it directly.
     */
    boolean shouldGo;

    public GoToMapEvent(boolean shouldGo) {
        this.shouldGo = shouldGo;
    }

    public boolean isShouldGo() {
        return shouldGo;
    }

    public void setShouldGo(boolean shouldGo) {
        this.shouldGo = shouldGo;
    }
}
