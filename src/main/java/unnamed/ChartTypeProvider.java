/*
 * Narrows the inherited type lookup so it returns a DataType for a DataInput.
 */
package unnamed;

public interface ChartTypeProvider extends TypeProvider {
    @Override
    DataType getType(DataInput dataInput);
}
