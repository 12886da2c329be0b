package app.analytics3;

/** The app's (session's) own events: started, in the foreground, in the background, crashed at the last run. */
public final class SessionStateEvent extends BaseEvent {

    public enum State {
        Start("start"),
        EnterForeground("enterForeground"),
        EnterBackground("enterBackground"),
        Crashed("crashed");

        public final String state;

        State(String state) {
            this.state = state;
        }
    }

    public SessionStateEvent(State state) {
        this.name = getName();
        this.state = state.state;
    }

    @Override
    public String getName() {
        return "application";
    }
}
