/*
 * Carries one Team as an embedded message at field 1; write throws IOException when it is null.
 */
package app.ui;

public final class CreateTeam extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 2567;
	}

	private Team team;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.team = i.readMessage(1, new Team());
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.team == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(1, this.team);

	}

	@Override
	public final String toString() {
		// Prints the type name only; the team is left out.
		String s = "tuple CreateTeam{";
		return s + "}";
	}
}
