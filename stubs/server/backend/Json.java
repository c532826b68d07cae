// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file holds the wire helpers shared by every service: the Gson instance, the
// ServiceResult body and the {"<Operation>Result": ...} envelope of the .svc endpoints.
package backend;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    static final Gson GSON = new Gson();

    private Json() {
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The ServiceResult body {Count, Success, Message, Data}; Count is the size of a list. */
    static Map<String, Object> result(boolean success, String message, Object data) {
        int count = data instanceof List ? ((List<?>) data).size() : 0;
        return obj("Count", count, "Success", success, "Message", message, "Data", data);
    }

    /** The envelope of a .svc operation: {"<operation>Result": result}. */
    static Map<String, Object> svc(String operation, Object result) {
        return obj(operation + "Result", result);
    }
}
