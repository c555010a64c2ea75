/*
 * Checks by reflection that every int constant in R's nested classes has package byte 0x7f, shares
 * one type byte with the rest of its own class and no other class, and is unique across all of R.
 */
package net.melvono.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    /** aapt's ids are 0xPPTTEEEE: package 0x7f, one type byte per resource type, and each name its own id. */
    @Test
    public void everyNameHasItsOwnIdInAaptLayout() throws IllegalAccessException {
        // Maps each id seen so far to its qualified name, so a duplicate is reported with both
        // names.
        Map<Integer, String> names = new HashMap<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getFields();
            // Each class's type byte comes from its first field, e.g. 0x7f030002 gives 0x03, so
            // each class needs at least one public field.
            int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
            // put returns the earlier owner, so a non-null result means two classes share a type
            // byte.
            assertNull(type.getSimpleName() + " shares its type byte with " + typeOwners.get(typeByte),
                    typeOwners.put(typeByte, type.getSimpleName()));
            for (Field field : fields) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name + ": package byte", 0x7f, id >>> 24);
                assertEquals(name + ": type byte", typeByte, (id >>> 16) & 0xff);
                assertNull(name + " shares its id with " + names.get(id), names.put(id, name));
            }
        }
        // Stops the test passing when R declares no nested classes or fields.
        assertFalse("R holds no ids", names.isEmpty());
    }
}
