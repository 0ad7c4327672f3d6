/*
 * Forwards each read to JsonValues.readSet, making set parsing available through the shared
 * ValueReader interface.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

public final class SetReader implements JsonValues.ValueReader {

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        return JsonValues.readSet(jsonReader);
    }
}
