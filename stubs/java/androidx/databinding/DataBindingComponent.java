package androidx.databinding;

/**
 * Stand-in for the androidx data-binding runtime, which no registry here serves.
 */
public interface DataBindingComponent {
}
