/*
 * Resolves a dotted path such as a.b[1].c against the JSON object stored under "default_key".
 * resolvePath splits on dots and resolveSegment reads one segment per recursive call, descending
 * into nested objects or into strings that parse as JSON objects.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a variable reference node whose literals are a dotted path
 * into a JSON object.
 */
public class VariableNode implements Evaluable{

	/**
	 * Variable path.
	 */
	public final String literals;
	@Override
	public String getLiterals() {
		return literals;
	}

	public VariableNode(String literals) {
		this.literals = literals;
	}

	@Override
	public Object evaluate(Map<String, JSONObject> values) {
		// A null or empty map yields null; a missing "default_key" leaves json null, which
		// resolveSegment also turns into null.
		if(values == null || values.size() <=0) return null;
		JSONObject json = values.get("default_key");
		Object opt = resolvePath(literals, json);
		// A JSON null at the end of the path is reported as Java null.
		if(opt == JSONObject.NULL) return null;
		return opt;
	}
	
	public Object resolvePath(String path, JSONObject value) {
		if(TextUtils.isEmpty(path)) return null;
		return resolveSegment(path.split("\\."), 0, value);
	}
	
	/**
	 * A segment like {@code name[2]} selects an element of a JSON array; string
	 * values in the middle of the path are parsed as JSON objects.
	 */
	public final Object resolveSegment(String[] segments, int index, JSONObject value) {
		Object result = null;
		if(segments == null || segments.length <=0 || index >= segments.length || value == null) return result;
		
		String segment = segments[index];
		String key = null;
		int start = segment.indexOf("[");
		int end = segment.indexOf("]");
		
		// With brackets absent or reversed, as in "a]b[", the whole segment is used as a plain
		// key.
		if(start < 0 || end < 0 || start > end ) {
			result = value.opt(segment);
 		} else {
    	 	// For "items[2]" the key is "items" and the index is 2; "items[x]" fails parsing and
    	 	// yields null.
    	 	key = segment.substring(0, start);
    	 	int arrayIndex = -1; 
    	 	try {
    			arrayIndex = Integer.parseInt(segment.substring(start + 1, end));
    			
    		} catch (NumberFormatException e) {
    			e.printStackTrace();
    			return null;
    		}
    	 	Object opt = value.opt(key);
    	 	if(opt instanceof JSONArray) {
    	 		result = ((JSONArray)opt).opt(arrayIndex);
    	 	} else {
    	 		// The key must hold a JSONArray; anything else ends the walk with null.
    	 		return null;
    	 	}
 		}
		
		if(index == segments.length - 1) {
			return result;
		} else {
			// A string in the middle of the path that fails to parse is returned as is, so the
			// caller may get a string from partway down.
			if(result instanceof String) {
				try {
					return resolveSegment(segments, index + 1, new JSONObject((String)result));
				} catch (JSONException e) {
					e.printStackTrace();
					return result;
				}
			} else if (result instanceof JSONObject) {
				return resolveSegment(segments, index + 1, (JSONObject) result);
			} else  {
				// A number, array or missing value in the middle of the path ends the walk with
				// null.
				return null;
			}
		}

	}

	@Override
	public String toString() {
		return "VariableNode [literals=" + literals + "]";
	}

	@Override
	public ValueType getType() {
		return ValueKind.VARIABLE;
	}



}
