package androidx.databinding;

/**
 * What the data-binding compiler writes for an app without binding adapters of its own (no
 * compiler runs in this build): the component type ViewDataBinding takes.
 */
public interface DataBindingComponent {
}
