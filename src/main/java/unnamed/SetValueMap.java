/*
 * A multi-value map whose values are sets, backed by the map it is given. createSet returns a
 * HashSet for REGULAR and a CopyOnWriteArraySet for THREAD_SAFE.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SetValueMap<K, V> extends MultiValueMap<K, V, Set<V>> {
  public final SetType type;

  public SetValueMap(Map<K, Set<V>> map, SetType type) {
    super(map);
    this.type = type;
  }

  public static <K, V> SetValueMap<K, V> create(SetType type) {
    return new SetValueMap<K, V>(new HashMap<K, Set<V>>(), type);
  }

  @Override public Set<V> createSet() {
    switch (type) {
      case REGULAR:
        return new HashSet<V>();
      case THREAD_SAFE:
        return new CopyOnWriteArraySet<V>();
      default:
        // Not reachable with the two current SetType constants; a null type throws
        // NullPointerException at the switch instead.
        throw new IllegalStateException("Unknown set type: " + type);
    }
  }

  public enum SetType {
    REGULAR,
    THREAD_SAFE
  }
}
