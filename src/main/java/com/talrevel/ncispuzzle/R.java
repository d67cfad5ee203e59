package com.talrevel.ncispuzzle;

public final class R {
    public static final class anim {
        public static final int close_main=0x7f040000;
        public static final int left_slide_in=0x7f040001;
        public static final int left_slide_out=0x7f040002;
        public static final int open_next=0x7f040003;
        public static final int right_slide_in=0x7f040004;
        public static final int right_slide_out=0x7f040005;
        public static final int translate=0x7f040006;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int azul=0x7f050003;
        public static final int blanco=0x7f050001;
        public static final int gris_claro=0x7f050005;
        public static final int gris_medio=0x7f050007;
        public static final int gris_muyclaro=0x7f050004;
        public static final int gris_oscuro=0x7f050006;
        public static final int letra_estandar=0x7f050000;
        public static final int negro=0x7f050002;
    }
    public static final class drawable {
        public static final int boton_compartir_facebook=0x7f020000;
        public static final int boton_compartir_inicio=0x7f020001;
        public static final int boton_compartir_share=0x7f020002;
        public static final int boton_compartir_twitter=0x7f020003;
        public static final int compartenciscartel=0x7f020004;
        public static final int compartenciscartelon=0x7f020005;
        public static final int facebook=0x7f020006;
        public static final int facebookon=0x7f020007;
        public static final int fondopantallafin=0x7f020008;
        public static final int fondopantallaprin=0x7f020009;
        public static final int hueco=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icononcis=0x7f02000c;
        public static final int iconoseccionpuzzles=0x7f02000d;
        public static final int imagenterminado=0x7f02000e;
        public static final int logoncis=0x7f02000f;
        public static final int ncispromodef=0x7f020010;
        public static final int puzzle1=0x7f020011;
        public static final int puzzle10=0x7f020012;
        public static final int puzzle2=0x7f020013;
        public static final int puzzle3=0x7f020014;
        public static final int puzzle4=0x7f020015;
        public static final int puzzle5=0x7f020016;
        public static final int puzzle6=0x7f020017;
        public static final int puzzle7=0x7f020018;
        public static final int puzzle8=0x7f020019;
        public static final int puzzle9=0x7f02001a;
        public static final int separador=0x7f02001b;
        public static final int share=0x7f02001c;
        public static final int shareon=0x7f02001d;
        public static final int twitter=0x7f02001e;
        public static final int twitteron=0x7f02001f;
    }
    public static final class id {
        public static final int boton_abandonar=0x7f080010;
        public static final int boton_compartir_prin=0x7f080013;
        public static final int boton_empezar=0x7f080012;
        public static final int boton_fin=0x7f08000a;
        public static final int boton_mezclar=0x7f08000f;
        public static final int boton_siguiente=0x7f080006;
        public static final int contenedorvistapuzzle=0x7f08000d;
        public static final int descripcion_dialogo=0x7f080005;
        public static final int descripcion_fin=0x7f080009;
        public static final int descripcion_swipe=0x7f08000c;
        public static final int imagen_facebook=0x7f080000;
        public static final int imagen_otros=0x7f080002;
        public static final int imagen_referencia=0x7f08000e;
        public static final int imagen_terminado=0x7f080003;
        public static final int imagen_twitter=0x7f080001;
        public static final int pantallafin=0x7f080007;
        public static final int pantallaprincipal=0x7f080011;
        public static final int swipe=0x7f08000b;
        public static final int titulo_dialogo=0x7f080004;
        public static final int titulo_fin=0x7f080008;
        public static final int titulo_imagen=0x7f080014;
        public static final int titulo_texto=0x7f080015;
    }
    public static final class layout {
        public static final int dialogocompartir=0x7f030000;
        public static final int dialogoterminado=0x7f030001;
        public static final int pantallafin=0x7f030002;
        public static final int pantallajuego=0x7f030003;
        public static final int pantallaprincipal=0x7f030004;
        public static final int titulo=0x7f030005;
    }
    public static final class string {
        public static final int abandonar=0x7f06000a;
        public static final int app_name=0x7f060000;
        public static final int conseguido=0x7f060003;
        public static final int conseguido_desc=0x7f060004;
        public static final int fin=0x7f060007;
        public static final int fin_desc=0x7f06000e;
        public static final int imagen=0x7f060005;
        public static final int imagenshare=0x7f060011;
        public static final int instrucciones=0x7f060002;
        public static final int jugar=0x7f060008;
        public static final int mezclar=0x7f06000b;
        public static final int msgshare_facebook=0x7f060014;
        public static final int msgshare_otros=0x7f060015;
        public static final int package_facebook=0x7f060012;
        public static final int package_twitter=0x7f060013;
        public static final int prefpuzzle=0x7f06000c;
        public static final int prefultpuzzlefin=0x7f06000d;
        public static final int reiniciar=0x7f060009;
        public static final int sharetitle=0x7f060010;
        public static final int siguiente=0x7f060006;
        public static final int texto=0x7f060001;
        public static final int tituloseccionpuzzles=0x7f06000f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070005;
        public static final int Principal=0x7f070000;
        public static final int PrincipalGrande=0x7f070001;
        public static final int PrincipalMedio=0x7f070002;
        public static final int PrincipalPequeno=0x7f070003;
        public static final int Theme_Dialog_Translucent=0x7f070004;
    }
}
