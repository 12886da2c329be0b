/*
 * An event that carries one connectivity state from ConnectionState; its name is the fixed string
 * internetConnection.
 */
package app.analytics3;

public final class InternetConnectionEvent extends BaseEvent {

	public enum ConnectionState {
		Established("established"),
		Lost("lost"),
		SwitchedInterface("switchedInterface");

		public final String type;

		ConnectionState(String type) {
			this.type = type;
		}

		public String getState() {
			return type;
		}
	}

	public InternetConnectionEvent(ConnectionState state) {
		this.name = getName();
		// The state is the enum's lowercase type string, so Lost becomes lost. Comment and
		// category are produced by Validator from a null value.
		this.state = state.getState();
		this.comment = Validator.validate(null, "comment",
				Validator.ValidationMode.DEFAULT);
		this.category = Validator.validate(null, "category",
				Validator.ValidationMode.ALPHANUMERIC_LENGTH);
	}

	@Override
	public String getName() {
		return "internetConnection";
	}

}
