// Stands in for the data-binding compiler's generated androidx.databinding.DataBindingComponent
// (no code generator runs here); the hand-written bindings pass none.
package androidx.databinding;

public interface DataBindingComponent {
}
