/*
 * Loads a text asset line by line into a list, keeping every line whose trimmed form is non-empty
 * and logging each kept line at debug level.
 */
package br.com.brarara.fisherman.database;

import android.content.Context;
import android.content.res.AssetManager;

import com.badlogic.gdx.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileReadUtil {
    public static final String FILE_NAME = "boards.txt";
    private static final Logger logger = new Logger(FileReadUtil.class.getSimpleName(), Logger.DEBUG);

    /**
     * Returns an empty or partial list, never null, when the asset cannot be opened or read,
     * because the IOException is caught and only printed. Kept lines are not trimmed, so "  a " is
     * stored with its spaces.
     */
    public static ArrayList<String> readBoardsFromFile(Context context, String name) {
        AssetManager assetManager = context.getAssets();
        ArrayList<String> strings = new ArrayList<String>();

        try {
            InputStream ims = assetManager.open(name);
            InputStreamReader inputStreamReader = new InputStreamReader(ims);

            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                if (!"".equals(line.trim())) {
                    strings.add(line);
                    logger.debug("Word: " + line);
                }
            }
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return strings;
    }
}
