package net.sourceforge.melvinex.calculator;

/**
 * The controller of a calculator simulator, as seen by its windows.
 */
public interface IMain {
    /**
     * @return true when the program runs on Mac OS X, where the menus are trimmed.
     */
    boolean Is_OSX();

    /**
     * @return true while the calculator is switched on.
     */
    boolean Is_Running();

    /**
     * Switch the calculator on.
     */
    void startApp();

    /**
     * Switch the calculator off.
     */
    void pauseApp();
}
