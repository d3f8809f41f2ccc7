/*
 * Lists the compiled binding classes in the build output and calls each one's static inflate with
 * a fresh activity's inflater. Every failure is collected into one assertion message. Bindings
 * without the three-argument inflate, as for merge layouts, are tried with the two-argument one
 * after NoSuchMethodException. A failure caused by a layout naming a class listed in
 * not-yet-built.txt is not counted.
 */
package com.renvirix;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Each ViewBinding class that is built inflates its layout under the app theme and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @After
    public void tearDown() {
        AppDriver.Companion.reset();
    }

    @Test
    public void everyBuiltBindingInflatesItsLayout() throws Exception {
        // setup() takes the activity through its lifecycle to resumed, so its inflater is ready.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> failures = new ArrayList<>();
        // Read relative to the working directory; a missing file throws and fails the test.
        String notYetBuilt = new String(Files.readAllBytes(Paths.get("not-yet-built.txt")));
        // If the directory is missing, list() returns null and the loop throws a
        // NullPointerException.
        String[] names = new File("target/classes/com/renvirix/databinding").list();
        for (String name : names) {
            // Skips nested classes, whose file names contain $.
            if (name.contains("$")) continue;
            Class<?> binding = Class.forName("com.renvirix.databinding." + name.replace(".class", ""));
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, activity.getLayoutInflater(), new FrameLayout(activity), false);
                } catch (NoSuchMethodException merge) {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, activity.getLayoutInflater(), new FrameLayout(activity));
                }
            } catch (InvocationTargetException e) {
                // Only exceptions thrown inside inflate are caught here; reflection errors such as
                // a missing method fail the test at once.
                if (!namesClassNotYetBuilt(e, notYetBuilt)) failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // The message lists each failing binding with its cause, one per line; the test passes
        // only when none failed.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /** A layout may name a class (a fragment) whose source is still on not-yet-built.txt. */
    private static boolean namesClassNotYetBuilt(Throwable e, String notYetBuilt) {
        // Walks the cause chain; the first ClassNotFoundException decides the result.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                // The message is taken as the dotted class name, so a.b.C becomes a/b/C and is
                // matched against a .kt or .java entry.
                String path = t.getMessage().replace('.', '/');
                return notYetBuilt.contains(path + ".kt") || notYetBuilt.contains(path + ".java");
            }
        }
        // No ClassNotFoundException in the chain, so the failure counts.
        return false;
    }
}
