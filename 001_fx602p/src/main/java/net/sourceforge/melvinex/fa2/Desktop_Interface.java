package net.sourceforge.melvinex.fa2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The FA-2 cassette interface: saves the program memory as one text file in its home directory,
 * one step code a line, and loads it back.
 */
public class Desktop_Interface {
    /**
     * Name of the file in the home directory.
     */
    private static final String File_Name = "FX-602P-Program.txt";

    /**
     * Defaults to the user's home directory. Set_Home_Directroy changes where both Save and Load
     * go.
     */
    private String Home_Directory = System.getProperty("user.home");

    public void Set_Home_Directroy(String Directory) {
        Home_Directory = Directory;
    }

    public String Get_Home_Directroy() {
        return Home_Directory;
    }

    /**
     * Write the step codes to the file.
     */
    public void Save(int[] Codes) throws IOException {
        List<String> Lines = new ArrayList<String>();

        for (int Code : Codes) {
            Lines.add(Integer.toString(Code));
        }
        // Creates the file or truncates an existing one, then writes the lines in UTF-8. A
        // zero-length array leaves an empty file.
        Files.write(new File(Home_Directory, File_Name).toPath(), Lines);
    }

    /**
     * Read the step codes back from the file.
     *
     * @throws IOException when the file is missing or holds no numbers
     */
    public int[] Load() throws IOException {
        // A missing file raises an IOException from readAllLines itself.
        List<String> Lines = Files.readAllLines(new File(Home_Directory, File_Name).toPath());
        int[] Codes = new int[Lines.size()];

        try {
            for (int Index = 0; Index < Codes.length; Index++) {
                // trim accepts surrounding spaces and a carriage return. A blank or non-numeric
                // line fails the whole load.
                Codes[Index] = Integer.parseInt(Lines.get(Index).trim());
            }
        } catch (NumberFormatException Failure) {
            // The NumberFormatException is kept as the cause, so callers handle a single exception
            // type.
            throw new IOException(Failure);
        }
        return Codes;
    }
}
