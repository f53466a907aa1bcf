/*
 * Base for game screens: holds the owning game and leaves updating, drawing and lifecycle handling
 * to subclasses.
 */
package dp.android.framework;

public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
