package unnamed

/** The meeting going on: the meeting screens' name for the call room. */
typealias ActiveMeeting = MeetingRoom
