// The role an invited member gets in the family: admin or plain member.
package member

sealed class MemberRole {
    object Admin : MemberRole()
    object Member : MemberRole()
}
