package net.sourceforge.melvinex.fx602p;

/**
 * An operation of the calculator which can be stored as one program step. Its toString is the
 * mnemonic shown in listings and on the display.
 */
public interface IProgrammable_Operation {
    /**
     * @return the step code stored in the program memory
     */
    int Get_Code();
}
