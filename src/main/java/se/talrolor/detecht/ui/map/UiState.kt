package se.talrolor.detecht.ui.map

/** What the map screen shows: idle, a route waiting to be calculated, or a ride and its pauses. */
enum class UiState { DEFAULT, PRE_PLANNING, TRACKING, PAUSED_TRACKING, AUTO_PAUSED_TRACKING }
