package Uo;

public interface g_2 {
    /**
     * Supplies the serializers module that lookups in k_2 take as their module.
     */
    kotlinx.serialization.modules.SerializersModule a();
}
