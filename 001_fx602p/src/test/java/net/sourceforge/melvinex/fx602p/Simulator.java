package net.sourceforge.melvinex.fx602p;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: starts the simulator as main does, in a home directory of its own, and works it as
 * a user does: keys typed on the canvas, menu items chosen, components read by their names.
 */
final class Simulator {
    final File Home;
    Desktop_Main Main;

    Simulator() throws Exception {
        this(Files.createTempDirectory("fx602p").toFile());
    }

    /**
     * Start the program with this home directory, as a new run that has not read its status yet.
     */
    Simulator(File Home) throws Exception {
        this.Home = Home;
        // Saved status and programs go to this run's own directory, so runs share no files.
        System.setProperty("user.home", Home.getPath());
        // Properties keeps the read status in a static field. Clearing it makes a second run in
        // the same JVM read the status from the new home.
        Field Status = Properties.class.getDeclaredField("Status");
        Status.setAccessible(true);
        Status.set(null, null);
        On_EDT(() -> Main = new Desktop_Main());
    }

    /**
     * Run on the event thread, then let the window system's answers (focus, showing) arrive.
     */
    static void On_EDT(Runnable Action) throws Exception {
        // invokeAndWait runs the action and sync flushes it to the window system. The pause lets
        // native replies arrive, and the last invokeAndWait dispatches what they queued.
        EventQueue.invokeAndWait(Action);
        Toolkit.getDefaultToolkit().sync();
        Thread.sleep(30);
        EventQueue.invokeAndWait(() -> { });
    }

    /**
     * Type shortcuts on the canvas.
     */
    void Type(String Keys) throws Exception {
        Component Canvas = Main.Frame.Get_Canvas();
        On_EDT(() -> {
            for (char Key : Keys.toCharArray()) {
                // Typed events carry VK_UNDEFINED and the character. All keys go in one batch,
                // with no pause between them.
                Canvas.dispatchEvent(new KeyEvent(Canvas, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, Key));
            }
        });
    }

    String Display() {
        return Main.Engine.Get_Display_Image();
    }

    /**
     * @return the frame of this run with that name
     */
    static Frame Window(String Name) {
        for (Frame Each : Frame.getFrames()) {
            // isDisplayable skips frames disposed by earlier runs, which getFrames can still
            // return.
            if (Each.isDisplayable() && Name.equals(Each.getName())) {
                return Each;
            }
        }
        throw new AssertionError("no window " + Name);
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T Find(Container Parent, String Name) {
        for (Component Child : Parent.getComponents()) {
            if (Name.equals(Child.getName())) {
                return (T) Child;
            }
            if (Child instanceof Container) {
                Component Found = Find((Container) Child, Name);
                if (Found != null) {
                    return (T) Found;
                }
            }
        }
        return null;
    }

    static List<String> Items(String Window, String List_Name) {
        java.awt.List Found = Find(Window(Window), List_Name);
        return Arrays.asList(Found.getItems());
    }

    static MenuItem Item(String Window, String Name) {
        // Only the direct items of each menu are searched, not submenus.
        MenuBar Bar = Window(Window).getMenuBar();
        for (int Index = 0; Index < Bar.getMenuCount(); Index++) {
            Menu Each = Bar.getMenu(Index);
            for (int Item = 0; Item < Each.getItemCount(); Item++) {
                if (Name.equals(Each.getItem(Item).getName())) {
                    return Each.getItem(Item);
                }
            }
        }
        throw new AssertionError("no menu item " + Name);
    }

    /**
     * Choose a menu item as a click does: a check item flips and reports its new state.
     */
    static void Choose(String Window, String Name) throws Exception {
        MenuItem Chosen = Item(Window, Name);
        On_EDT(() -> {
            if (Chosen instanceof CheckboxMenuItem) {
                CheckboxMenuItem Check = (CheckboxMenuItem) Chosen;
                // setState fires no listeners, so the ItemEvent a click would cause is sent by
                // hand.
                Check.setState(!Check.getState());
                Check.dispatchEvent(new ItemEvent(Check, ItemEvent.ITEM_STATE_CHANGED, Check,
                        Check.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            } else {
                Chosen.dispatchEvent(new ActionEvent(Chosen, ActionEvent.ACTION_PERFORMED, Chosen.getActionCommand()));
            }
        });
    }

    /**
     * End the run: close every window.
     */
    static void Close() throws Exception {
        On_EDT(() -> {
            // Dialogs are disposed as well, so no window of this run is found by the next one.
            for (Window Each : Window.getWindows()) {
                Each.dispose();
            }
        });
    }
}
