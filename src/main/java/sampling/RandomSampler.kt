/*
 * Decides per call whether to sample, with a percentage read fresh from a provider each time.
 */
package sampling

import java.security.SecureRandom

import logging.InternalLogger

internal class RandomSampler(
    private val sampleRateProvider: () -> Float
) : Sampler {

    /**
     * Fixes the rate by wrapping it in a constant lambda.
     */
    constructor(sampleRate: Float) : this({ sampleRate })

    /**
     * Created lazily, so a rate of exactly 0 or 100 never builds it.
     */
    private val random: SecureRandom by lazy { SecureRandom() }

    override fun shouldSample(): Boolean {
        val sampleRate = sampleRate()

        // A rate of 0 never samples and 100 always does. Otherwise a draw in 0..100 is compared:
        // with rate 25, sampling happens when nextFloat() is at most 0.25.
        return sampleRate != MIN_SAMPLE_RATE &&
            (sampleRate == MAX_SAMPLE_RATE || random.nextFloat() * MAX_SAMPLE_RATE <= sampleRate)
    }

    // Clamps the provided rate to the 0..100 range, warning when it is out of bounds.
    fun sampleRate(): Float {
        val rate = sampleRateProvider()
        return if (rate < MIN_SAMPLE_RATE) {
            InternalLogger.instance.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                { "Sample rate value provided ${rate} is below 0, setting it to 0." }
            )
            MIN_SAMPLE_RATE
        } else if (rate > MAX_SAMPLE_RATE) {
            InternalLogger.instance.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                { "Sample rate value provided ${rate} is above 100, setting it to 100." }
            )
            MAX_SAMPLE_RATE
        } else {
            rate
        }
    }

    private companion object {
        private const val MIN_SAMPLE_RATE = 0f
        private const val MAX_SAMPLE_RATE = 100f
    }
}
