package com.elrevan.init.common.net;

import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads untyped JSON values the way the SDK's callers expect them: whole numbers as Integer (Long
 * when too big), objects and arrays as a Map and a List whose toString() is their JSON.
 */
public class GsonTypeAdapter extends TypeAdapter<Object> {

    /**
     * Gson reads an Object-typed field with its own adapter (numbers as Double) before any
     * registered factory, so the factory takes over the response envelope and reads its data here.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null hands every type that is not a response envelope to Gson's next
            // factory.
            if (!GameSDKBaseResponse.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // The delegate is the adapter Gson would use without this factory, so code, message
            // and typed fields still bind the usual way.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The envelope is read into a tree first, so the same data can be bound twice:
                    // once by the delegate and once more here.
                    JsonElement tree = new JsonParser().parse(in);
                    T response = delegate.fromJsonTree(tree);
                    // The delegate's data is replaced by the Integer/Map/List form. A response
                    // without a data key keeps what the delegate read.
                    if (response != null && tree.isJsonObject() && tree.getAsJsonObject().has("data")) {
                        ((GameSDKBaseResponse) response).setData(new GsonTypeAdapter().fromJsonTree(tree.getAsJsonObject().get("data")));
                    }
                    return response;
                }
            };
        }
    };

    /** Parses a JSON text; null for an empty or invalid one. */
    public static Object parse(String json) {
        try {
            // A null text ends in an exception inside the try, so it also gives null.
            return new GsonTypeAdapter().read(new JsonReader(new StringReader(json)));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // The runtime class is passed so a subclass's own fields are written too.
            new Gson().toJson(value, value.getClass(), out);
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                // JsonList and JsonMap are used instead of plain collections so a nested value's
                // toString prints JSON.
                JsonList list = new JsonList();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                JsonMap map = new JsonMap();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                String number = in.nextString();
                // Only plain integers are narrowed; 1.0 and 1e3 stay Double. More digits than a
                // long holds make parseLong throw, which parse turns into null.
                if (number.matches("-?\\d+")) {
                    long l = Long.parseLong(number);
                    // 42 comes back as Integer. 3000000000 comes back as Long, because the int
                    // cast changes its value.
                    return l == (int) l ? (Object) (int) l : (Object) l;
                }
                return Double.valueOf(number);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("Unexpected JSON token " + token);
        }
    }

    /** A JSON object read by this adapter. */
    public static class JsonMap extends LinkedHashMap<String, Object> {
        @Override
        public String toString() {
            // Gson writes entries in iteration order, so the printed JSON keeps the source's key
            // order.
            return new Gson().toJson(this);
        }
    }

    /** A JSON array read by this adapter. */
    public static class JsonList extends ArrayList<Object> {
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
