/*
 * A closed set of UI events for a feedback screen, each turned into and back from an Android
 * Parcel by hand instead of by a generated Parcelable. Every writeToParcel puts its fields into
 * the Parcel in a fixed order, and the matching CREATOR.createFromParcel reads them back in that
 * same order, so the two must be changed together. The singleton objects carry no data and write
 * one placeholder int. The data classes write their properties and force non-null results with !!
 * when read. The nested ActionEvent group marks the events that carry an ActionUiState.
 */
package feedback

import actions.ActionUiState
import android.os.Parcel
import android.os.Parcelable
import input.InputData

/**
 * Being sealed, every UiEvent subtype is declared here, so a when over UiEvent can be exhaustive
 * without an else branch; adding a case makes such whens fail to compile until they handle it.
 */
sealed interface UiEvent : Parcelable {

  data object OnPageViewed : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // The value 1 is only a placeholder so the parcel is not empty; its value is never checked
      // on read.
      out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OnPageViewed> {
      override fun createFromParcel(parcel: Parcel): OnPageViewed {
        // Consumes the placeholder int written above so the read position stays in step with what
        // was written; dropping this while keeping the write would shift every later read from the
        // same parcel.
        parcel.readInt()
        // Returns the existing singleton rather than a new instance, so identity and equality with
        // OnPageViewed still hold after a round trip.
        return OnPageViewed
      }

      // arrayOfNulls gives a typed array whose slots are all null, as Parcelable.Creator.newArray
      // expects.
      override fun newArray(size: Int) = arrayOfNulls<OnPageViewed>(size)
    }
  }

  data object OnCloseButtonClicked : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OnCloseButtonClicked> {
      override fun createFromParcel(parcel: Parcel): OnCloseButtonClicked {
        parcel.readInt()
        return OnCloseButtonClicked
      }

      override fun newArray(size: Int) = arrayOfNulls<OnCloseButtonClicked>(size)
    }
  }

  data object OnBackButtonClicked : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OnBackButtonClicked> {
      override fun createFromParcel(parcel: Parcel): OnBackButtonClicked{
        parcel.readInt()
        return OnBackButtonClicked
      }

      override fun newArray(size: Int) = arrayOfNulls<OnBackButtonClicked>(size)
    }
  }

  data object OnDrariRelButtonViewed : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OnDrariRelButtonViewed> {
      override fun createFromParcel(parcel: Parcel): OnDrariRelButtonViewed {
        parcel.readInt()
        return OnDrariRelButtonViewed
      }

      override fun newArray(size: Int) = arrayOfNulls<OnDrariRelButtonViewed>(size)
    }
  }

  data object OnResolutionFeedbackViewed : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OnResolutionFeedbackViewed> {
      override fun createFromParcel(parcel: Parcel): OnResolutionFeedbackViewed {
        parcel.readInt()
        return OnResolutionFeedbackViewed
      }

      override fun newArray(size: Int) = arrayOfNulls<OnResolutionFeedbackViewed>(size)
    }
  }

  data object OnPositiveFeedbackSubmitted : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OnPositiveFeedbackSubmitted> {
      override fun createFromParcel(parcel: Parcel): OnPositiveFeedbackSubmitted {
        parcel.readInt()
        return OnPositiveFeedbackSubmitted
      }

      override fun newArray(size: Int) = arrayOfNulls<OnPositiveFeedbackSubmitted>(size)
    }
  }

  data object OnNegativeFeedbackButtonClicked : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OnNegativeFeedbackButtonClicked> {
      override fun createFromParcel(parcel: Parcel): OnNegativeFeedbackButtonClicked {
        parcel.readInt()
        return OnNegativeFeedbackButtonClicked
      }

      override fun newArray(size: Int) = arrayOfNulls<OnNegativeFeedbackButtonClicked>(size)
    }
  }

  data class OnButtonViewed(
    val action: ActionUiState,
  ) : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // writeParcelable records the concrete class name before the object's own data, so the
      // reader can rebuild whatever ActionUiState implementation was written.
      out.writeParcelable(action, flags)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<OnButtonViewed> {
        override fun createFromParcel(parcel: Parcel): OnButtonViewed {
          // The class loader of this class is passed so the ActionUiState class named in the
          // parcel can be resolved; readParcelable returns null when a null was written, which the
          // !! below turns into a NullPointerException.
          val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnButtonViewed::class.java.classLoader)
          return OnButtonViewed(action!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<OnButtonViewed>(size)
      }
    }
  }

  data class OnOptionsListItemViewed(
    val optionId: String,
  ) : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(optionId)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<OnOptionsListItemViewed> {
        override fun createFromParcel(parcel: Parcel): OnOptionsListItemViewed {
          val id: String? = parcel.readString()
          // readString can return null, but optionId is non-null, so !! makes a malformed parcel
          // fail here instead of producing an event with a null id.
          return OnOptionsListItemViewed(id!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<OnOptionsListItemViewed>(size)
      }
    }
  }

  data class OnInputChanged(
    val inputKey: String,
    val inputData: InputData,
  ) : UiEvent {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // The key is written before the data; createFromParcel reads a string first and then a
      // parcelable, so swapping these two writes without swapping the reads would misread both
      // fields.
      out.writeString(inputKey)
      out.writeParcelable(inputData, flags)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<OnInputChanged> {
        override fun createFromParcel(parcel: Parcel): OnInputChanged {
          val key: String? = parcel.readString()
          val data: InputData? = parcel.readParcelable<InputData>(OnInputChanged::class.java.classLoader)
          // Both values must be present: a null key or null data throws at this point, so an
          // OnInputChanged is never built half-empty.
          return OnInputChanged(key!!, data!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<OnInputChanged>(size)
      }
    }
  }

  /**
   * Groups the events that carry an ActionUiState, so code handling them can read action without
   * knowing which click or load produced it.
   */
  sealed interface ActionEvent : UiEvent {

    /**
     * This is nullable so that OnCalneNexClicked and OnPageLoaded can carry no action. The
     * other cases narrow it to a non-null type.
     */
    val action: ActionUiState?

    data class OnOptionsListItemClicked(
      override val action: ActionUiState,
      val optionId: String,
    ) : ActionEvent {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        // Order here is action, then optionId, the same order createFromParcel reads them in.
        out.writeParcelable(action, flags)
        out.writeString(optionId)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnOptionsListItemClicked> {
          override fun createFromParcel(parcel: Parcel): OnOptionsListItemClicked {
            val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnOptionsListItemClicked::class.java.classLoader)
            val optionId: String? = parcel.readString()
            return OnOptionsListItemClicked(action!!, optionId!!)
          }

          override fun newArray(size: Int) = arrayOfNulls<OnOptionsListItemClicked>(size)
        }
      }
    }

    data class OnButtonClicked(
      override val action: ActionUiState,
      val buttonId: String,
    ) : ActionEvent {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        // As with the options-list click, action comes first and buttonId second, so the reader
        // does the same.
        out.writeParcelable(action, flags)
        out.writeString(buttonId)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnButtonClicked> {
          override fun createFromParcel(parcel: Parcel): OnButtonClicked {
            val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnButtonClicked::class.java.classLoader)
            val buttonId: String? = parcel.readString()
            return OnButtonClicked(action!!, buttonId!!)
          }

          override fun newArray(size: Int) = arrayOfNulls<OnButtonClicked>(size)
        }
      }
    }

    data class OnBraveVexClicked(
      override val action: ActionUiState,
    ) : ActionEvent {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(action, flags)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBraveVexClicked> {
          override fun createFromParcel(parcel: Parcel): OnBraveVexClicked {
            val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnBraveVexClicked::class.java.classLoader)
            return OnBraveVexClicked(action!!)
          }

          override fun newArray(size: Int) = arrayOfNulls<OnBraveVexClicked>(size)
        }
      }
    }

    data class OnCalneNexClicked(
      override val action: ActionUiState?,
      val orderId: String,
      val orderIndex: Int,
    ) : ActionEvent {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable accepts null and writes a null marker, which is why this case can parcel
        // an event with no action.
        out.writeParcelable(action, flags)
        out.writeString(orderId)
        out.writeInt(orderIndex)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnCalneNexClicked> {
          override fun createFromParcel(parcel: Parcel): OnCalneNexClicked {
            val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnCalneNexClicked::class.java.classLoader)
            val orderId: String? = parcel.readString()
            val orderIndex: Int = parcel.readInt()
            // Unlike the other cases, action is passed through without !!, so a null action
            // round-trips as null; orderId is still forced non-null, and orderIndex is any Int
            // with no range check, for example 3 goes out and comes back as 3.
            return OnCalneNexClicked(action, orderId!!, orderIndex)
          }

          override fun newArray(size: Int) = arrayOfNulls<OnCalneNexClicked>(size)
        }
      }
    }

    data class OnPageLoaded(
      override val action: ActionUiState?,
    ) : ActionEvent {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(action, flags)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnPageLoaded> {
          override fun createFromParcel(parcel: Parcel): OnPageLoaded {
            val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnPageLoaded::class.java.classLoader)
            // A null action written by writeToParcel comes back as null here, so
            // OnPageLoaded(null) survives a round trip unchanged.
            return OnPageLoaded(action)
          }

          override fun newArray(size: Int) = arrayOfNulls<OnPageLoaded>(size)
        }
      }
    }

    data class OnDrariRelButtonClicked(
      override val action: ActionUiState,
    ) : ActionEvent {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(action, flags)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnDrariRelButtonClicked> {
          override fun createFromParcel(parcel: Parcel): OnDrariRelButtonClicked {
            val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnDrariRelButtonClicked::class.java.classLoader)
            // action is non-null for this case, so !! rejects a parcel that holds a null where the
            // action should be.
            return OnDrariRelButtonClicked(action!!)
          }

          override fun newArray(size: Int) = arrayOfNulls<OnDrariRelButtonClicked>(size)
        }
      }
    }

    data class OnSubmitFeedbackButtonClicked(
      val selectedOptionIds: List<String>,
      override val action: ActionUiState,
    ) : ActionEvent {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        // Here the list is written before the action, the reverse of most other cases, and
        // createFromParcel follows the same order.
        out.writeStringList(selectedOptionIds)
        out.writeParcelable(action, flags)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnSubmitFeedbackButtonClicked> {
          override fun createFromParcel(parcel: Parcel): OnSubmitFeedbackButtonClicked {
            // createStringArrayList returns a new ArrayList, so the event rebuilt from the parcel
            // holds a different list object that compares equal to the one written; an empty list
            // comes back empty, not null.
            val optionIds: ArrayList<String>? = parcel.createStringArrayList()
            val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnSubmitFeedbackButtonClicked::class.java.classLoader)
            return OnSubmitFeedbackButtonClicked(optionIds!!, action!!)
          }

          override fun newArray(size: Int) = arrayOfNulls<OnSubmitFeedbackButtonClicked>(size)
        }
      }
    }

    data class OnUndoFeedbackButtonClicked(
      val feedback: String,
      override val action: ActionUiState,
    ) : ActionEvent {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        // The feedback string goes first and the action second, the same order the reader uses
        // below.
        out.writeString(feedback)
        out.writeParcelable(action, flags)
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnUndoFeedbackButtonClicked> {
          override fun createFromParcel(parcel: Parcel): OnUndoFeedbackButtonClicked {
            val feedback: String? = parcel.readString()
            val action: ActionUiState? = parcel.readParcelable<ActionUiState>(OnUndoFeedbackButtonClicked::class.java.classLoader)
            // Both the feedback string and the action are forced non-null, so a parcel missing
            // either one throws here instead of producing an event.
            return OnUndoFeedbackButtonClicked(feedback!!, action!!)
          }

          override fun newArray(size: Int) = arrayOfNulls<OnUndoFeedbackButtonClicked>(size)
        }
      }
    }

  }

}
