package Uo;

public interface g_2 {
    /**
     * Supplies the bp.d_2 value that lookups in k_2 take as their module.
     */
    bp.d_2 a();
}
