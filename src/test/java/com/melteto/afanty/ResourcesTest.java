/*
 * Robolectric tests that walk the app's generated resource table and check that each id maps back
 * to its own qualified name and that strings, colors, drawables and raw files can be read. They
 * also check that each layout inflates with views of the expected types. Both tests share one
 * application context and its Resources.
 */
package com.melteto.afanty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fields initialise in declaration order, so res is read from the context above.
     */
    private final Resources res = context.getResources();

    @Test
    public void everyIdOfRResolvesToItsResource() throws Exception {
        int count = 0;
        // Each nested class of R is one resource type; its public static int fields are read
        // reflectively with a null receiver.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                // For example, R.string.query must resolve to "com.melteto.afanty:string/query".
                assertEquals(name, "com.melteto.afanty:" + name, res.getResourceName(id));
                switch (type.getSimpleName()) {
                    case "string": assertFalse(name, res.getString(id).isEmpty()); break;
                    // The returned color is ignored; the call only has to resolve without
                    // throwing.
                    case "color": res.getColor(id, null); break;
                    case "drawable": assertNotNull(name, res.getDrawable(id, null)); break;
                    case "raw":
                        // read() returns -1 at end of stream, so this fails for an empty raw file.
                        try (InputStream in = res.openRawResource(id)) { assertTrue(name, in.read() >= 0); }
                        break;
                    default: break;
                }
                count++;
            }
        }
        // Adding or removing any resource changes this total and fails the test.
        assertEquals(5 + 80 + 13 + 5 + 1 + 23, count);
        // Opaque ARGB with only the green channel set, at 0x80.
        assertEquals(0xFF008000, res.getColor(R.color.gc_green, null));
        assertEquals("Afanty", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    @Test
    public void eachLayoutInflatesWithTheViewsItsIdsName() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialog = inflater.inflate(R.layout.dialog, null);
        assertEquals(R.id.dialog, dialog.getId());
        assertTrue(dialog.findViewById(R.id.textView1) instanceof TextView);
        assertTrue(dialog.findViewById(R.id.paycode) instanceof EditText);
        View dialognum = inflater.inflate(R.layout.dialognum, null);
        assertEquals(R.id.dialognum, dialognum.getId());
        assertTrue(dialognum.findViewById(R.id.num) instanceof EditText);
        View main = inflater.inflate(R.layout.main, null);
        // Each pair holds a button id and the string id whose text that button must show.
        int[][] buttons = {{R.id.billing, R.string.billing}, {R.id.query, R.string.query},
                {R.id.billingNext, R.string.billingNext}, {R.id.unsub, R.string.unsub}, {R.id.clean, R.string.clean}};
        for (int[] button : buttons) {
            assertEquals(res.getString(button[1]), ((Button) main.findViewById(button[0])).getText().toString());
        }
        View notification = inflater.inflate(R.layout.notification_message_pic, null);
        assertTrue(notification.findViewById(R.id.notification_img) instanceof ImageView);
        assertTrue(notification.findViewById(R.id.notification_content) instanceof TextView);
        // The root view of test_layout must carry the id test2.
        assertEquals(R.id.test2, inflater.inflate(R.layout.test_layout, null).getId());
    }
}
