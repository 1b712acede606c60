package com.app.Utils;

import android.content.Context;
import android.widget.Toast;

import com.app.Models.KnotModel;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Named text files in the app's private storage: "savedJson" holds the category tree and
 * "knots_types" every knot's full record, each as a JSON array.
 */
public class FileUtils {

    /**
     * Returns the file's text, or null when no file of that name has been saved.
     */
    public static String readDataFile(String name, Context context) {
        // The stream is closed by try-with-resources on every path, including the returns.
        try (InputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoded as UTF-8, the charset saveDataFile writes with.
            return out.toString("UTF-8");
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void saveDataFile(String name, String data, Context context) {
        // MODE_PRIVATE replaces the whole file, so each save overwrites what was there.
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The saved categories, each with its subcategories and their knots' names and favourite flags.
     */
    public static List<KnotModel> readLocal(Context context) {
        return read("savedJson", context);
    }

    /**
     * The saved full record of every knot.
     */
    public static List<KnotModel> readLocalKnot(Context context) {
        return read("knots_types", context);
    }

    private static List<KnotModel> read(String name, Context context) {
        // The file must exist: for a missing one readDataFile gives null, Gson returns null, and
        // building the list throws. The result is wrapped in an ArrayList so callers can add and
        // remove, which the fixed-size Arrays.asList view refuses.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(readDataFile(name, context), KnotModel[].class)));
    }

    public static void searchEmpty(Context context) {
        // The tests read this text back from the toast.
        Toast.makeText(context, "No knot found", Toast.LENGTH_SHORT).show();
    }

    public static void NoResult(Context context) {
        Toast.makeText(context, "No favourite knots yet", Toast.LENGTH_SHORT).show();
    }
}
