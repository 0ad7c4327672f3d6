/*
 * Gives each caller a serializer of type l6.a_2 by reading a static field of a p6 class. Methods
 * that take a receiver first pass it, labelled "<this>", to s_2.e and otherwise ignore it, so
 * which object comes back depends only on the method called and never on the argument. Methods
 * without parameters only read the field. No state is kept here, and no call order is needed.
 */
package app.serialization.mapping;

import A5.r_2;
import A5.t_2;
import A5.v_2;
import A5.y_2;

import P5.I_2;
import P5.J_2;
import P5.c_2;
import P5.k_2;
import P5.s_2;
import P5.u_2;

import p6.A_2;
import p6.B_2;
import p6.E_2;
import p6.W_2;
import p6.X_2;
import p6.Y_2;
import p6.Z_2;
import p6.a0_2;
import p6.b0_2;
import p6.c0_2;
import p6.d0_2;
import p6.d_2;
import p6.e0_2;
import p6.e_2;
import p6.f0_2;
import p6.f_2;
import p6.g0_2;
import p6.g_2;
import p6.h0_2;
import p6.i0_2;
import p6.i_2;
import p6.j_2;
import p6.l_2;
import p6.m_2;
import p6.n_2;
import p6.x_2;

/**
 * Abstract with only static members, so it is used through its methods and never through an
 * instance.
 */
public abstract class SerializerMappingsKt {
    /**
     * The receiver value cannot change the result. Two different J_2 values both get whatever
     * Y_2.a holds at the time of the call.
     */
    public static final l6.a_2 elementSerializer(J_2 receiver) {
        s_2.e(receiver, "<this>");
        return Y_2.a;
    }

    public static final l6.a_2 keyedSerializer(Y5.a_2.a_3 receiver) {
        s_2.e(receiver, "<this>");
        return n_2.a;
    }

    public static final l6.a_2 indexedSerializer(Z5.a_2.a_3 receiver) {
        s_2.e(receiver, "<this>");
        return i0_2.a;
    }

    /**
     * Like the other parameterless methods, this skips the s_2.e step because it has no receiver
     * to hand over.
     */
    public static final l6.a_2 booleanSerializer() {
        return d_2.c;
    }

    public static final l6.a_2 byteSerializer() {
        return f_2.c;
    }

    public static final l6.a_2 charSerializer() {
        return i_2.c;
    }

    public static final l6.a_2 doubleSerializer() {
        return l_2.c;
    }

    public static final l6.a_2 floatSerializer() {
        // The full name p6.s_2 is needed because the simple name s_2 already refers to the
        // imported P5.s_2.
        return p6.s_2.c;
    }

    public static final l6.a_2 intSerializer() {
        return x_2.c;
    }

    public static final l6.a_2 longSerializer() {
        return A_2.c;
    }

    public static final l6.a_2 shortSerializer() {
        return E_2.a;
    }

    public static final l6.a_2 stringSerializer() {
        return W_2.c;
    }

    public static final l6.a_2 unitSerializer() {
        return Z_2.c;
    }

    public static final l6.a_2 nullableSerializer() {
        return b0_2.c;
    }

    public static final l6.a_2 listSerializer() {
        return d0_2.c;
    }

    public static final l6.a_2 mapSerializer() {
        return f0_2.c;
    }

    public static final l6.a_2 sealedSerializer(r_2.a_2 receiver) {
        s_2.e(receiver, "<this>");
        return a0_2.a;
    }

    public static final l6.a_2 setSerializer(t_2.a_2 receiver) {
        s_2.e(receiver, "<this>");
        return c0_2.a;
    }

    public static final l6.a_2 arraySerializer(v_2.a_2 receiver) {
        s_2.e(receiver, "<this>");
        return e0_2.a;
    }

    public static final l6.a_2 enumSerializer(y_2.a_2 receiver) {
        s_2.e(receiver, "<this>");
        return g0_2.a;
    }

    /**
     * This method reads field b, while the other receiver methods read a and the parameterless
     * ones read c.
     */
    public static final l6.a_2 polymorphicSerializer(A5.A_2 receiver) {
        s_2.e(receiver, "<this>");
        return h0_2.b;
    }

    public static final l6.a_2 objectSerializer(c_2 receiver) {
        s_2.e(receiver, "<this>");
        return e_2.a;
    }

    public static final l6.a_2 pairSerializer(P5.d_2 receiver) {
        s_2.e(receiver, "<this>");
        return g_2.a;
    }

    public static final l6.a_2 tripleSerializer(P5.f_2 receiver) {
        s_2.e(receiver, "<this>");
        return j_2.a;
    }

    public static final l6.a_2 contextualSerializer(k_2 receiver) {
        s_2.e(receiver, "<this>");
        return m_2.a;
    }

    public static final l6.a_2 classSerializer(P5.l_2 receiver) {
        s_2.e(receiver, "<this>");
        // Written as p6.t_2 because t_2 alone would resolve to the imported A5.t_2.
        return p6.t_2.a;
    }

    public static final l6.a_2 durationSerializer(P5.r_2 receiver) {
        s_2.e(receiver, "<this>");
        // Written as p6.y_2 because y_2 alone would resolve to the imported A5.y_2.
        return p6.y_2.a;
    }

    public static final l6.a_2 uuidSerializer(u_2 receiver) {
        s_2.e(receiver, "<this>");
        return B_2.a;
    }

    public static final l6.a_2 urlSerializer(I_2 receiver) {
        s_2.e(receiver, "<this>");
        return X_2.a;
    }
}
