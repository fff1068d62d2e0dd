package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OrderedTable {
    public Hashtable map;
    /**
     * Keeps first-insertion order; keys() enumerates this Vector, not the Hashtable.
     */
    public Vector orderedKeys;

    public OrderedTable() {
        this(new Hashtable(), new Vector());
    }

    public OrderedTable(Hashtable hashtable, Vector vector) {
        this.map = hashtable;
        this.orderedKeys = vector;
    }

    public AlgorithmValue get(AlgorithmId algorithmIdentifier) {
        return (AlgorithmValue) this.map.get(algorithmIdentifier);
    }

    public Enumeration keys() {
        return this.orderedKeys.elements();
    }

    public void put(AlgorithmId algorithmIdentifier, AlgorithmValue algorithmValue) {
        // Replacing an existing key keeps its original position and adds no duplicate key.
        // Hashtable throws on a null key or value.
        if (this.map.containsKey(algorithmIdentifier)) {
            this.map.put(algorithmIdentifier, algorithmValue);
            return;
        }
        this.map.put(algorithmIdentifier, algorithmValue);
        this.orderedKeys.addElement(algorithmIdentifier);
    }
}
