/*
 * Works from the clock: start records the time, and getValue and isFinished derive everything from
 * the time passed since then, so nothing has to step the animation.
 */
package unnamed;

/**
 * A value that moves with time once started: in a straight line over a duration, or from a
 * velocity slowed down by friction until it stops or has travelled its maximum distance.
 */
public final class ScrollAnimation {

    private final int from;
    /** The value at the end: the linear target, or the friction motion's furthest value. */
    private final int to;
    /** Milliseconds until the motion ends. */
    private final int duration;
    /** Pixels per millisecond; 0 for a linear motion. */
    private final float velocity;
    /** Pixels per millisecond squared; 0 for a linear motion. */
    private final float friction;
    private long startTime;

    private ScrollAnimation(int from, int to, int duration, float velocity, float friction) {
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.velocity = velocity;
        this.friction = friction;
    }

    /**
     * From 0 to 100 over 200 ms gives 25 at 50 ms.
     */
    public static ScrollAnimation createLinearMotion(int from, int to, int duration) {
        return new ScrollAnimation(from, to, duration, 0, 0);
    }

    /**
     * A motion from 'from' at the given velocity, which friction brings to rest; it travels at
     * most 'max' pixels either way.
     */
    public static ScrollAnimation createFrictionMotion(int from, int max, float velocity,
                                                       float friction) {
        int to = velocity < 0 ? from - max : from + max;
        // The duration is the time friction takes to bring the speed to zero: velocity 2 and
        // friction 0.01 give 200 ms.
        return new ScrollAnimation(from, to, (int) (Math.abs(velocity) / friction), velocity,
                                   friction);
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public int getValue() {
        long time = Math.min(System.currentTimeMillis() - startTime, duration);
        if (friction == 0) {
            // A zero duration jumps straight to the target.
            return duration == 0 ? to : from + (int) ((to - from) * time / duration);
        }
        // Distance under constant deceleration. With the numbers above it reaches 400 - 200 = 200
        // pixels at 200 ms, and a max of 150 stops it at from + 150.
        float travel = Math.abs(velocity) * time - friction * time * time / 2;
        if (velocity < 0) {
            return Math.max(from - (int) travel, to);
        }
        return Math.min(from + (int) travel, to);
    }

    public boolean isFinished() {
        // Ends at the duration, or earlier once a friction motion reaches its max.
        return System.currentTimeMillis() - startTime >= duration || getValue() == to;
    }
}
