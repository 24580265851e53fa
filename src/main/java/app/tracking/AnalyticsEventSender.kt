/*
 * Turns UI events from a rendered page into analytics events and dispatches them on an event bus.
 * handleUiEvent is the entry point. It picks a private send method by event type, and for button
 * clicks first by button id and then by action type. Each send method builds common properties
 * from the page's analytics metadata, the shared NodeData depth and step count, and a timestamp,
 * then logs the event and dispatches it. NodeData and the duration timer are shared state: the
 * timer starts at construction and restarts on every page view, and NodeData advances after every
 * page view.
 */
package app.tracking

import actions.ActionUiState
import app.analytics.ralvelio.Deserializer
import app.analytics.ralvelio.Serializer
import app.button.model.ButtonUiState
import app.heading.HeadingUiState
import input.InputData
import logging.Logger
import app.node.CommonProps
import support.domain.InputsRepository
import app.time.CrashReporter
import app.time.TimeDurationProvider
import app.title.TitleUiState
import app.util.NodeData
import app.util.RalveLioEventBus
import feedback.UiEvent
import homescreen2.HomeScreenHeaderUiState
import page.PageUiState
import support.layer.ContactSupportImpression
import support.layer.ResolutionFeedbackImpressionEvent
import support.layer.SelfServeImpression
import support.layer.RalveLioOptionImpression
import support.layer.analytics.CloseRalveLioEvent
import support.layer.analytics.ContactSupportEvent
import support.layer.analytics.DismissEvent
import support.layer.analytics.GoToPreviousNodeEvent
import support.layer.analytics.GoToSelfServeEvent
import support.layer.analytics.OpenPurchaseListEvent
import support.layer.analytics.ResolutionFeedbackInteractionEvent
import support.layer.analytics.ResolutionFeedbackSubmitInteractionEvent
import support.layer.analytics.ResolutionFeedbackUndoInteractionEvent
import support.layer.analytics.SelectPurchaseEvent
import support.layer.analytics.RalveLioOptionEvent
import support.missingitems.MissingItemsApplied
import ui.options.OptionsListUiState
import view.ViewWithBody

/**
 * Holds no mutable fields of its own; all progress state lives in nodeData and
 * timeDurationProvider, so one instance should see every page view of a session in order.
 */
class AnalyticsEventSender(
  private val eventEmitter: RalveLioEventBus,
  private val nodeData: NodeData,
  private val inputsRepository: InputsRepository,
  private val timeDurationProvider: TimeDurationProvider,
  private val timeProvider: CrashReporter,
  private val logger: Logger
) {

  /**
   * Starting the timer here means the first page view's time is measured from construction of this
   * sender.
   */
  init {
    logger.setTag(AnalyticsEventSender::class.simpleName)
    // Start timer for first node
    timeDurationProvider.start()
  }

  /**
   * Null overrides fall back to nodeData, and so does an explicit null; for example nodeDepth =
   * null with nodeData.nodeDepth = 3 gives 3.
   */
  private fun buildBaseEvent(
    pageData: PageUiState,
    nodeDepth: Int? = null,
    nodeStepCount: Int? = null
  ): CommonProps {
    // pageId, sessionId, isLeafNode and nodeSlug are read from the page's analytics metadata, and
    // the timestamp is taken fresh on every call.
    return with(pageData.analyticsMetadata) {
      CommonProps(
        nodeId = pageId,
        nodeDepth = nodeDepth ?: nodeData.nodeDepth,
        nodeStepCount = nodeStepCount ?: nodeData.nodeStepCount,
        ralveLioSessionId = sessionId,
        isLeafNode = isLeafNode,
        nodeSlug = nodeSlug,
        timestamp = timeProvider.now()
      )
    }
  }

  /**
   * Like the other simple senders below, this wraps the base properties in one event type, logs it
   * and dispatches it, with no condition.
   */
  private fun sendBackEvent(pageData: PageUiState) {
    val analyticsEvent = GoToPreviousNodeEvent(buildBaseEvent(pageData))
    logger.log("Sending back event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendCloseEvent(pageData: PageUiState) {
    val analyticsEvent = CloseRalveLioEvent(buildBaseEvent(pageData))
    logger.log("Sending close event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendContactSupportImpression(pageData: PageUiState) {
    val analyticsEvent = ContactSupportImpression(buildBaseEvent(pageData))
    logger.log("Sending contact support impression event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendContactSupportInteraction(pageData: PageUiState) {
    val analyticsEvent = ContactSupportEvent(buildBaseEvent(pageData))
    logger.log("Sending contact support interaction event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendDismissEvent(pageData: PageUiState) {
    val analyticsEvent = DismissEvent(buildBaseEvent(pageData))
    logger.log("Sending dismiss event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendGoToSelfServeImpression(pageData: PageUiState, action: ActionUiState) {
    // The first ButtonUiState found wins, searching header, then body, then footer. Its text
    // is what gets sent as the deep link value.
    val buttonUiState = pageData.header.filterIsInstance<ButtonUiState>().firstOrNull()
      ?: pageData.body.filterIsInstance<ButtonUiState>().firstOrNull()
      ?: pageData.footer.filterIsInstance<ButtonUiState>().firstOrNull()
    // A button with null text, or no button in any section, means no event.
    val deepLinkUrl = buttonUiState?.text
    // Any action other than a deep link yields a null id, so both values must be present before
    // anything is dispatched.
    val articleId = (action as? ActionUiState.DeepLinkActionUiState)?.id

    if (deepLinkUrl != null && articleId != null) {
      val analyticsEvent = SelfServeImpression(buildBaseEvent(pageData), deepLinkUrl, articleId)
      logger.log("Sending go to self serve impression event: $analyticsEvent")
      eventEmitter.dispatch(analyticsEvent)
    }
  }

  private fun sendGoToSelfServeInteraction(pageData: PageUiState, action: ActionUiState) {
    // Uses the same lookup as the impression, so an impression and an interaction on one page
    // carry the same link text and id.
    val buttonUiState = pageData.header.filterIsInstance<ButtonUiState>().firstOrNull()
      ?: pageData.body.filterIsInstance<ButtonUiState>().firstOrNull()
      ?: pageData.footer.filterIsInstance<ButtonUiState>().firstOrNull()
    val deepLinkUrl = buttonUiState?.text
    val articleId = (action as? ActionUiState.DeepLinkActionUiState)?.id

    if (deepLinkUrl != null && articleId != null) {
      val analyticsEvent = GoToSelfServeEvent(buildBaseEvent(pageData), deepLinkUrl, articleId)
      logger.log("Sending go to self serve interaction event: $analyticsEvent")
      eventEmitter.dispatch(analyticsEvent)
    }
  }

  private fun sendMissingItemsEvent(pageData: PageUiState) {
    // Count how many items were selected and quantity
    val items = inputsRepository.inputs.values
      .filterIsInstance<InputData.Selection>()
      .firstOrNull()?.selectedOptions

    // Only the first Selection among the repository's input values is used. For selectedOptions
    // {a: 2, b: 1}, itemsCount is 2 and quantity is 3; with no selection both are 0.
    val itemsCount = items?.size ?: 0
    val quantity = items?.values?.sum() ?: 0

    val analyticsEvent = MissingItemsApplied(buildBaseEvent(pageData), itemsCount, quantity)
    logger.log("Sending missing items event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendResolutionFeedbackSubmit(pageData: PageUiState, selectedOptionIds: List<String>) {
    // The feedback value is fixed to "negative" for every submit, whatever options were chosen.
    val analyticsEvent =
      ResolutionFeedbackSubmitInteractionEvent(buildBaseEvent(pageData), "negative", selectedOptionIds)
    logger.log("Sending resolution feedback submit interaction event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendOpenPurchaseList(pageData: PageUiState) {
    val analyticsEvent = OpenPurchaseListEvent(buildBaseEvent(pageData))
    logger.log("Sending open purchase list interaction event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendOptionItemImpression(pageData: PageUiState, optionId: String) {
    // The first options list found wins, searching header, then body, then footer. Nothing is
    // sent when there is no list.
    val optionsListState =
      pageData.header.filterIsInstance<OptionsListUiState>().firstOrNull()
        ?: pageData.body.filterIsInstance<OptionsListUiState>().firstOrNull()
        ?: pageData.footer.filterIsInstance<OptionsListUiState>().firstOrNull()

    optionsListState?.items?.let {
      // The sent index is the option's position in the list; for items [a, b, c] and optionId "b"
      // it is 1.
      val index = it.indexOfFirst { item -> item.id == optionId }
      // An id not found in the list sends nothing, and only the first matching item is used.
      if (index < 0) return@let
      val option = it[index].text
      val eventSlug = it[index].slug
      val analyticsEvent = RalveLioOptionImpression(buildBaseEvent(pageData), option, index, eventSlug)
      logger.log("Sending option item impression event: $analyticsEvent")
      eventEmitter.dispatch(analyticsEvent)
    }
  }

  private fun sendOptionItemInteraction(pageData: PageUiState, optionId: String) {
    val optionsListState =
      pageData.header.filterIsInstance<OptionsListUiState>().firstOrNull()
        ?: pageData.body.filterIsInstance<OptionsListUiState>().firstOrNull()
        ?: pageData.footer.filterIsInstance<OptionsListUiState>().firstOrNull()

    optionsListState?.items?.let {
      // Same lookup and rules as the impression, so for one option the text, index and slug match
      // between the two events.
      val index = it.indexOfFirst { item -> item.id == optionId }
      if (index < 0) return@let
      val option = it[index].text
      val eventSlug = it[index].slug
      val analyticsEvent = RalveLioOptionEvent(buildBaseEvent(pageData), option, index, eventSlug)
      logger.log("Sending option item interaction event: $analyticsEvent")
      eventEmitter.dispatch(analyticsEvent)
    }
  }

  private fun sendPageView(pageData: PageUiState) {
    // A present heading decides the title, even when its own title is null
    val nodeTitle =
      pageData.header.filterIsInstance<HomeScreenHeaderUiState>().firstOrNull()?.title
        ?: pageData.header.filterIsInstance<HeadingUiState>().firstOrNull().let { heading ->
          if (heading != null) heading.title
          else pageData.header.filterIsInstance<TitleUiState>().firstOrNull()?.title
        }

    // Only the body is searched here, unlike the options list, which is searched in every section.
    val contentTitle = pageData.body.filterIsInstance<TitleUiState>().firstOrNull()?.title

    val optionsListState =
      pageData.header.filterIsInstance<OptionsListUiState>().firstOrNull()
        ?: pageData.body.filterIsInstance<OptionsListUiState>().firstOrNull()
        ?: pageData.footer.filterIsInstance<OptionsListUiState>().firstOrNull()

    // A page with no options list reports 0 options.
    val numOptions = optionsListState?.items?.size ?: 0

    // Time from start of node to end of node
    val nodeViewTime = timeDurationProvider.duration()

    // Record the start of the next node
    timeDurationProvider.start()

    // Depth comes from the page metadata and falls back to nodeData only when that is null. The
    // duration is truncated to Int for count, and a missing body title becomes the literal string
    // "null".
    val analyticsEvent =
      ViewWithBody(
        commonProps = buildBaseEvent(
          pageData,
          pageData.analyticsMetadata.nodeDepth,
          nodeData.nodeStepCount,
        ),
        title = nodeTitle,
        body = contentTitle ?: "null",
        index = numOptions,
        count = nodeViewTime.toInt()
      )

    logger.log("Sending page view event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)

    // Advancing after dispatch means this view reports the step count from before the advance;
    // moving this line earlier would shift every reported step by one.
    nodeData.advance()
  }

  private fun sendResolutionFeedbackImpression(pageData: PageUiState) {
    val analyticsEvent = ResolutionFeedbackImpressionEvent(buildBaseEvent(pageData))
    logger.log("Sending resolution feedback impression event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendResolutionFeedbackInteraction(pageData: PageUiState, feedback: String) {
    val analyticsEvent = ResolutionFeedbackInteractionEvent(buildBaseEvent(pageData), feedback)
    logger.log("Sending resolution feedback interaction event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendResolutionFeedbackUndo(pageData: PageUiState, feedback: String) {
    val analyticsEvent = ResolutionFeedbackUndoInteractionEvent(buildBaseEvent(pageData), feedback)
    logger.log("Sending resolution feedback undo interaction event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  private fun sendSelectPurchaseInteraction(
    pageData: PageUiState,
    orderId: String,
    orderIndex: Int
  ) {
    val analyticsEvent = SelectPurchaseEvent(buildBaseEvent(pageData), orderId, orderIndex)
    logger.log("Sending select purchase interaction event: $analyticsEvent")
    eventEmitter.dispatch(analyticsEvent)
  }

  /**
   * Passes a prebuilt event straight to the bus, with no base properties, logging or timer
   * changes.
   */
  fun emitAnalyticsEvent(event: Serializer) {
    eventEmitter.dispatch(event)
  }

  /**
   * Same pass-through as emitAnalyticsEvent, for the other event type.
   */
  fun emitTrackingEvent(event: Deserializer) {
    eventEmitter.dispatch(event)
  }

  /**
   * Each event is logged with the full page data before dispatch, and at most one analytics event
   * is sent per call.
   */
  fun handleUiEvent(uiEvent: UiEvent, pageData: PageUiState) {
    logger.log("Handling event: $uiEvent with page data: $pageData")
    when (uiEvent) {
      // page view events
      is UiEvent.OnPageViewed -> sendPageView(pageData)

      is UiEvent.OnButtonViewed -> {
        // A viewed button whose action is neither chat nor deep link sends nothing.
        if (uiEvent.action is ActionUiState.ChatActionUiState) {
          sendContactSupportImpression(pageData)
        } else if (uiEvent.action is ActionUiState.DeepLinkActionUiState) {
          sendGoToSelfServeImpression(pageData, uiEvent.action)
        }
      }

      // button events
      is UiEvent.ActionEvent.OnButtonClicked -> {
        // The button ids are checked before the action type, so a button with either id sends only
        // its own event even if its action is exit, chat or deep link.
        if (uiEvent.buttonId == "show_more_orders_button") {
          sendOpenPurchaseList(pageData)
        } else if (uiEvent.buttonId == "request_refund_button") {
          sendMissingItemsEvent(pageData)
        } else if (uiEvent.action is ActionUiState.ExitActionUiState) {
          sendCloseEvent(pageData)
        } else if (uiEvent.action is ActionUiState.ChatActionUiState) {
          sendContactSupportInteraction(pageData)
        } else if (uiEvent.action is ActionUiState.DeepLinkActionUiState) {
          // A clicked button that matches no id and has none of these actions sends nothing.
          sendGoToSelfServeInteraction(pageData, uiEvent.action)
        }
      }

      is UiEvent.OnDrariRelButtonViewed -> {
        // Sent whatever the event carries, unlike OnButtonViewed, which checks the action.
        sendContactSupportImpression(pageData)
      }

      is UiEvent.ActionEvent.OnDrariRelButtonClicked -> {
        sendContactSupportInteraction(pageData)
      }

      is UiEvent.OnCloseButtonClicked -> {
        sendDismissEvent(pageData)
      }

      is UiEvent.OnBackButtonClicked -> {
        sendBackEvent(pageData)
      }

      is UiEvent.OnOptionsListItemViewed -> sendOptionItemImpression(pageData, uiEvent.optionId)

      is UiEvent.ActionEvent.OnOptionsListItemClicked -> sendOptionItemInteraction(pageData, uiEvent.optionId)

      is UiEvent.ActionEvent.OnCalneNexClicked -> {
        // The order id and index are forwarded unchanged from the click event.
        sendSelectPurchaseInteraction(pageData, uiEvent.orderId, uiEvent.orderIndex)
      }

      // Events we don't care about
      is UiEvent.ActionEvent.OnPageLoaded -> {}
      is UiEvent.OnInputChanged -> {}
      is UiEvent.ActionEvent.OnBraveVexClicked -> {}

      is UiEvent.OnResolutionFeedbackViewed -> sendResolutionFeedbackImpression(pageData)

      is UiEvent.ActionEvent.OnUndoFeedbackButtonClicked -> {
        // The feedback string comes from the event itself, not from a fixed value.
        sendResolutionFeedbackUndo(pageData, uiEvent.feedback)
      }

      is UiEvent.ActionEvent.OnSubmitFeedbackButtonClicked -> {
        // Only the option ids are taken from the event; the feedback value is fixed inside the
        // sender.
        sendResolutionFeedbackSubmit(
          pageData = pageData,
          selectedOptionIds = uiEvent.selectedOptionIds
        )
      }

      is UiEvent.OnPositiveFeedbackSubmitted -> {
        // Positive and negative feedback share one event type and differ only in this string.
        sendResolutionFeedbackInteraction(pageData, "positive")
      }

      is UiEvent.OnNegativeFeedbackButtonClicked -> {
        sendResolutionFeedbackInteraction(pageData, "negative")
      }
    }
  }

  companion object
}
