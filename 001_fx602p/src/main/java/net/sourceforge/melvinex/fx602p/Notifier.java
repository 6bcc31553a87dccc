package net.sourceforge.melvinex.fx602p;

import java.util.Observable;

/**
 * An Observable which reaches its observers on every notification, not only after a change was
 * marked.
 */
@SuppressWarnings("deprecation")
public class Notifier extends Observable {
    @Override
    public void notifyObservers(Object Argument) {
        // Observable passes nothing to its observers unless marked changed, and super clears the
        // mark again, so it is set anew on every call.
        setChanged();
        super.notifyObservers(Argument);
    }
}
