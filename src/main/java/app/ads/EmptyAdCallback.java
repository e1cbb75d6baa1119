package app.ads;

public class EmptyAdCallback extends ca.q_2.a_2 {


    public void a() {
    }
}
