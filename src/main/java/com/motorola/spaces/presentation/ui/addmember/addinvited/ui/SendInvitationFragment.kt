/*
 * Invites a member to the family by e-mail, as an admin or a plain member (SendInvitationViewModel: the admin limit,
 * the family hub's answer). Back to the family list once the invitation is sent; an error stays on the screen.
 */
package com.motorola.spaces.presentation.ui.addmember.addinvited.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationUiState
import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationViewModel
import member.MemberRole
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The view model drives the send button. It starts disabled and is enabled only by SubmitEnabled
 * or after an error; each tap disables it again until an answer comes. The role group reports the
 * choice as an index into the members list set here: 0 is Admin and 1 is Member. Error text goes
 * into the error view, and each new tap clears it.
 */
class SendInvitationFragment : Fragment() {

    private val viewModel: SendInvitationViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_send_invitation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val name = view.findViewById<EditText>(R.id.invite_name)
        val email = view.findViewById<EditText>(R.id.invite_email)
        val send = view.findViewById<Button>(R.id.invite_send)
        val error = view.findViewById<TextView>(R.id.invite_error)
        // Set before any role change, because the index given to changeSelectedRole refers to this
        // list's order.
        viewModel.members = listOf(MemberRole.Admin, MemberRole.Member)
        // Any checked id other than the admin button maps to 1, the Member entry.
        view.findViewById<RadioGroup>(R.id.invite_role).setOnCheckedChangeListener { _, checkedId ->
            viewModel.changeSelectedRole(if (checkedId == R.id.invite_role_admin) 0 else 1)
        }
        // Stays disabled until the view model posts SubmitEnabled.
        send.isEnabled = false
        send.setOnClickListener {
            error.text = ""
            // Disabled during the request so that one tap sends one invitation.
            send.isEnabled = false
            // The e-mail is trimmed, the name is sent as typed, and the third argument is null
            // here.
            viewModel.invite(name.text.toString(), email.text.toString().trim(), null)
        }
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and a new
        // view receives the latest state.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                SendInvitationUiState.SubmitEnabled -> send.isEnabled = true
                SendInvitationUiState.SubmitDisabled -> send.isEnabled = false
                // The admin limit message is shown without enabling the button.
                SendInvitationUiState.MaxAdminsReached -> error.setText(R.string.send_invitation_max_admins)
                // On success the screen leaves by popping itself off the back stack.
                SendInvitationUiState.InviteSuccess -> findNavController().popBackStack()
                // Network and API failures show their own text, and an ApiError without a message
                // uses the generic text, as UnknownError does; the role-selected states change
                // nothing on screen.
                SendInvitationUiState.NetworkError -> showError(error, send, getString(R.string.no_internet_connection_error))
                is SendInvitationUiState.ApiError -> showError(error, send, state.message ?: getString(R.string.error_generic))
                SendInvitationUiState.UnknownError -> showError(error, send, getString(R.string.error_generic))
                else -> Unit
            }
        }
    }

    /** The invitation was refused: say why, and let the user correct it and send again. */
    private fun showError(error: TextView, send: Button, message: String) {
        error.text = message
        send.isEnabled = true
    }
}
