package net.sourceforge.melvinex.fp10;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.melvinex.fx602p.Notifier;

/**
 * The FP-10 printer: keeps the printed lines, newest last, and tells its observers of each change.
 */
public class Desktop_Printer {
    /**
     * Notifies the observers of the printout after each printed line and after clearing.
     */
    public final Notifier Printout = new Notifier();

    /**
     * The list is never trimmed; it grows until Clear_Printout empties it.
     */
    private final List<String> Lines = new ArrayList<String>();

    /**
     * Print one line.
     */
    public void Print(String Line) {
        Lines.add(Line);
        // Observers are notified after the line is added, so a redraw already sees the new count.
        Printout.notifyObservers();
    }

    /**
     * Tear off the printout.
     */
    public void Clear_Printout() {
        Lines.clear();
        // Observers are also notified when the printout is emptied, so their views clear too.
        Printout.notifyObservers();
    }

    public int Get_Line_Count() {
        return Lines.size();
    }

    public String Get_Line(int Index) {
        return Lines.get(Index);
    }
}
