/*
 * Holds a per-thread value whose first copy comes from the supplier, on a thread's first get when
 * no set came before it.
 */
package unnamed;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {

	public final Supplier<T>	supplier;

	public SupplierThreadLocal(Supplier<T> supplier) {
		this.supplier = supplier;
	}

	@Override
	public T initialValue() {
		return supplier.get();
	}
}
