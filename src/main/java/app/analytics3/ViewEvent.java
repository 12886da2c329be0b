/*
 * View event carrying a lifecycle state string, a comment and a category; both text fields pass
 * through Validator, and the category uses alphanumeric-length mode.
 */
package app.analytics3;

public final class ViewEvent extends BaseEvent
{
    public enum ViewState
    {
        Appeared("appeared"),
        Refreshed("refreshed"),
        Disappeared("disappeared");

        public final String state;

        ViewState(String state)
        {
            this.state = state;
        }

        public String getState()
        {
            return state;
        }
    }

    @Override
    public final String getName()
    {
        return "view";
    }

    public ViewEvent(ViewState state, String category, String comment) {
        // Sets name to the same "view" string that getName returns.
        this.name = "view";
        this.state = state.getState();
        this.comment = Validator.validate(comment, "comment", Validator.ValidationMode.DEFAULT);
        this.category = Validator.validate(category, "category", Validator.ValidationMode.ALPHANUMERIC_LENGTH);
    }
}
