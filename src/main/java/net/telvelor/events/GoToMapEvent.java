package net.telvelor.events;

public class GoToMapEvent
{
    /**
     * This field is package-private, so classes in this package can change it without the setter.
     */
    boolean shouldDoSomething;

    public GoToMapEvent(boolean shouldDoSomething) {
        this.shouldDoSomething = shouldDoSomething;
    }

    public boolean isShouldDoSomething() {
        return shouldDoSomething;
    }

    public void setShouldDoSomething(boolean shouldDoSomething) {
        this.shouldDoSomething = shouldDoSomething;
    }
}
